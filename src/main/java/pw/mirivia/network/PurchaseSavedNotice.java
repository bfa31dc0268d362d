/*
 * On success, shows a dialog whose text is either changes-saved or item-purchased, followed by ".
 * " and the wait notice, and passes it a PurchaseSavedRefresh.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class PurchaseSavedNotice implements SuccessListener {
	/**
	 * Package-visible so PurchaseSavedRefresh can reach the session.
	 */
	final ServerSession owner;
	private boolean changesSaved;

	PurchaseSavedNotice(ServerSession owner, boolean save) {
		this.owner = owner;
		changesSaved = save;
	}

	@Override
	public final void onSuccess() {
		// True at construction selects the changes-saved text, and false selects item-purchased.
		if (changesSaved) {
			PetriGame.getWorld().showDialog(
					TextKey.CHANGES_SAVED.get() + ". "
							+ TextKey.WE_NEED_SOME_TIME.get(),
					new PurchaseSavedRefresh(this));
		} else {
			PetriGame.getWorld().showDialog(
					TextKey.ITEM_PURCHASED.get() + ". "
							+ TextKey.WE_NEED_SOME_TIME.get(),
					new PurchaseSavedRefresh(this));
		}
	}
}
