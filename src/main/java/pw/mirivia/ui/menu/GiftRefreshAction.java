/*
 * Passed by GiftAction to the world's showDialog; when run, calls bringToFront on the world.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class GiftRefreshAction implements Runnable {
	
	private GiftAction gift;
	
	GiftRefreshAction(GiftAction gift) {this.gift = gift;}
	
	@Override
	public void run() {
		
		PetriGame.getWorld().bringToFront();
	}
}
