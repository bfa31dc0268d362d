/*
 * Runs when the player answers no in the conversion confirm dialog, and only closes that dialog.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class ConvertCancelledAction implements Runnable {
	private ConvertConfirmAction parent;
	
	ConvertCancelledAction(ConvertConfirmAction parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		PetriGame.getWorld().closeDialog();
	}
}
