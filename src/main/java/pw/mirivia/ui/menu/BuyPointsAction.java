/*
 * Press handler for the dialog's yes button: hides the progress panel, then shows the result
 * panel.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class BuyPointsAction implements Runnable {
	private PvpConvertDialog dialog;
	
	BuyPointsAction(PvpConvertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		PetriGame.getWorld().hideProgressPanel();
		PetriGame.getWorld().showResultPanel();
	}
}
