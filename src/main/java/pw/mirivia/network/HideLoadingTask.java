/*
 * Posted one second after ShowLoadingTask shows the loading screen. It switches the HUD to the
 * help screen.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class HideLoadingTask implements Runnable
{
	private ShowLoadingTask owner;

	HideLoadingTask(ShowLoadingTask owner)
	{
		this.owner = owner;
	}


	@Override
	public final void run()
	{
		PetriGame.getHud().showHelpScreen();
	}
}
