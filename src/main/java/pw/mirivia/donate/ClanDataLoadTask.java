/*
 * Runs on the thread that ClanLoadTask starts. It creates a ValueHolder and registers a
 * ClanTextureLoadTask as the holder's listener before asking the profile dialog to load image
 * bytes into it.
 */
package pw.mirivia.donate;

import pw.mirivia.core.ValueHolder;

final class ClanDataLoadTask implements Runnable 
{

	ClanDataLoadTask(ClanLoadTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		ValueHolder holder = null;
		holder = new ValueHolder();
		holder.setListener(new ClanTextureLoadTask(this, holder));
		this.parent.screen.loadImageBytes(holder);
	}
	
	final ClanLoadTask parent;
}
