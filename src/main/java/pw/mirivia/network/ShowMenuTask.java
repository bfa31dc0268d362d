/*
 * Render-thread task that asks the world to show the main menu.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ShowMenuTask implements Runnable
{
	private ServerSession owner;

	ShowMenuTask(ServerSession owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		PetriGame.getWorld().showMenu();
	}
}
