/*
 * Opens the store screen, then sets the session's lastSyncTime, reached through the notice's
 * owner, to the current wall-clock milliseconds.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class PurchaseSavedRefreshAlt implements Runnable {
	private PurchaseSavedNoticeAlt callbackOwner;

	PurchaseSavedRefreshAlt(PurchaseSavedNoticeAlt owner) {
		callbackOwner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getHud().showStoreScreen();
		callbackOwner.owner.lastSyncTime = System.currentTimeMillis();
	}
}
