/*
 * Shows the localized registration-failed error, adding ": " and the exception message when that
 * message is non-null and non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class MasterNameErrorHandler implements ErrorListener {
	private ServerSession owner;

	MasterNameErrorHandler(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable th) {
		String msg = TextKey.REGISTRATION_FAILED.get();
		if (th.getMessage() != null && th.getMessage().length() > 0)
			msg += ": " + th.getMessage();
		PetriGame.getWorld().showError(msg);
	}
}
