/*
 * Success listener that shows the loading screen. It schedules HideLoadingTask to replace it with
 * the help screen after 1000 ms.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class ShowLoadingTask implements SuccessListener
{
	private ServerSession owner;

	ShowLoadingTask(ServerSession owner)
	{
		this.owner = owner;
	}


	@Override
	public final void onSuccess()
	{
		PetriGame.getHud().showLoadingScreen(true);
		
		Tasks.postToRenderAfter(1000L, new HideLoadingTask(this));
	}
}
