/*
 * Render-thread step that clears the non-dialog UI first, then brings the world to the front.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ScreenRefreshStep implements Runnable {
	private ScreenRefreshFlow owner;

	ScreenRefreshStep(ScreenRefreshFlow owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getWorld().clearNonDialogs();
		PetriGame.getWorld().bringToFront();
	}
}
