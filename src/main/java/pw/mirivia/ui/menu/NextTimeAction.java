package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Dismisses the exchange dialog without converting anything.
 */
final class NextTimeAction implements Runnable {
	private PvpExchangeDialog2 dialog;
	
	NextTimeAction(PvpExchangeDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		PetriGame.getWorld().hideProgressPanel();
	}
}
