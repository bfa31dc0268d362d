/*
 * Press handler for the conversion dialog's no button. It only hides the progress panel.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class NextTimeAction implements Runnable {
	private PvpConvertDialog dialog;
	
	NextTimeAction(PvpConvertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		PetriGame.getWorld().hideProgressPanel();
	}
}
