/*
 * Starts the profile dialog's image load. It shows the loading indicator on the calling thread,
 * then runs ClanDataLoadTask on a new thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class ClanLoadTask implements Runnable 
{

	ClanLoadTask(ProfileDialog screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final void run()
	{
		PetriGame.getWorld().showLoading();
		Tasks.startThread(new ClanDataLoadTask(this));
	}
	
	final ProfileDialog screen;
}
