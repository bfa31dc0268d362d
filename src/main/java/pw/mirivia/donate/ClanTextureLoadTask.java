/*
 * Listener for the ValueHolder that ClanDataLoadTask fills. If the holder has a value, it is cast
 * to Texture and opened in the texture dialog with a ClanPixmapCallback. In both cases the
 * progress indicator is hidden.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ValueHolder;

final class ClanTextureLoadTask implements Runnable 
{

	ClanTextureLoadTask(ClanDataLoadTask parent, ValueHolder handle)
	{
		this.parent = parent;
		this.holder = handle;
	}
	
	@Override
	public final void run()
	{
		if (this.holder.getValue() != null)
		{
			PetriGame.getWorld().showTextureDialog((Texture)this.holder.getValue(), new ClanPixmapCallback(this));
		}
		PetriGame.getWorld().hideProgress();
	}
	
	final ClanDataLoadTask parent;
	
	private ValueHolder holder;
}
