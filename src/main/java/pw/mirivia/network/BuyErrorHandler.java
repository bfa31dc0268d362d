/*
 * Shows the localized purchase-confirmation error, adding ": " and the exception message when that
 * message is non-null and non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class BuyErrorHandler implements ErrorListener {
	private ServerSession owner;

	BuyErrorHandler(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable th) {
		String msg = TextKey.PURCHASE_CONFIRMATION_FAILED.get();
		if (th.getMessage() != null && th.getMessage().length() > 0)
			msg += ": " + th.getMessage();
		PetriGame.getWorld().showError(msg);
	}
}
