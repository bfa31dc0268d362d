/*
 * Clears the non-dialog UI, then offers a master-name update dialog whose action is a
 * MasterNameConfirm.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class MasterNameFlowStep implements Runnable {
	final MasterNameFlow owner;

	MasterNameFlowStep(MasterNameFlow owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getWorld().clearNonDialogs();
		// An empty stored user id or an empty stored password skips the dialog and just brings the
		// world to the front.
		if (PetriGame.getSettings().getUserId().length() > 0
				&& PetriGame.getSettings().getPassword().length() > 0) {
			PetriGame.getWorld().showDialog(TextKey.MASTER_NAME_UPDATE.get(),
					TextKey.MASTER_NAME_DESC.get(), TextKey.OK.get(),
					new MasterNameConfirm(this), null);
		} else {
			PetriGame.getWorld().bringToFront();
		}
	}
}
