/*
 * Brings the world to the front without clearing the non-dialog UI, unlike ScreenRefreshStep.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ScreenRefreshTaskB implements Runnable {
	private ServerSession owner;

	ScreenRefreshTaskB(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getWorld().bringToFront();
	}
}
