/*
 * After the player confirms, converts the chosen number of PvP points through the session, closes
 * the dialog, hides the progress panel and logs a start message.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ConvertConfirmedAction implements Runnable {
	private ConvertConfirmAction parent;
	
	ConvertConfirmedAction(ConvertConfirmAction parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		PetriGame.getAssets().getSession().convertPvpPoints(Integer.parseInt(parent.amount));
		PetriGame.getWorld().closeDialog();
		PetriGame.getWorld().hideProgressPanel();
		PetriGame.getAssets().getSession().logSystemMessage(TextKey.PVP_CONVERT_START.get(), 2);
	}
}
