/*
 * Button task of the cashback dialog; it opens the store screen, the same place a zero cashback
 * leads to directly.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class CashbackCloseTask implements Runnable {
	private CashbackAnimation owner;

	CashbackCloseTask(CashbackAnimation owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getHud().showStoreScreen();
	}
}
