/*
 * Press handler for one amount button. It opens a yes/no dialog whose answers run the confirmed or
 * cancelled action, and each of those gets this object as its parent.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ConvertConfirmAction implements Runnable {
	private PvpConvertDialog owner;
	/**
	 * The amount as shown on the button, parsed to an int only after the player confirms.
	 */
	final String amount;
	
    ConvertConfirmAction(PvpConvertDialog owner, String amount) {
		this.owner = owner;
		this.amount = amount;
	}

	@Override
	public void run() {
		PetriGame.getWorld().showDialog(
				TextKey.PVP_CONVERT_TITLE.get(),
				null,
				TextKey.YES.get(),
				TextKey.NO.get(),
				new ConvertConfirmedAction(this),
				new ConvertCancelledAction(this),
				null
		);
	}
}
