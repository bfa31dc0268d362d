package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Closes the exchange dialog before opening the shop.
 */
final class BuyPointsAction implements Runnable {
	private PvpExchangeDialog2 dialog;
	
	BuyPointsAction(PvpExchangeDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		PetriGame.getWorld().hideProgressPanel();
		PetriGame.getWorld().showResultPanel();
	}
}
