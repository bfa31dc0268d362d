/*
 * Behaves the same as PurchaseDoneHandler: hides the progress indicator and sets the session's
 * objectRequest to null on completion.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class PurchaseDoneHandlerAlt implements CompletionListener {
	private ServerSession owner;

	PurchaseDoneHandlerAlt(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
		PetriGame.getWorld().hideProgress();
		owner.objectRequest = null;
	}
}
