/*
 * When a purchase request completes, hides the progress indicator and sets the session's
 * objectRequest to null.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class PurchaseDoneHandler implements CompletionListener {
	private ServerSession owner;

	PurchaseDoneHandler(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
		PetriGame.getWorld().hideProgress();
		owner.objectRequest = null;
	}
}
