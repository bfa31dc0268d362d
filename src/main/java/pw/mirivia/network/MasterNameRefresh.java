/*
 * Posted after an accepted master-name reply; clears the non-dialog UI and brings the world to the
 * front.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class MasterNameRefresh implements Runnable {
	private MasterNameResponse callbackOwner;

	MasterNameRefresh(MasterNameResponse owner) {
		callbackOwner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getWorld().clearNonDialogs();
		PetriGame.getWorld().bringToFront();
	}
}
