package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.net.remote.Entity;

/**
 * Shows the gold nick hint with the donator's label when the gift box is pressed.
 */
final class GiftAction implements Runnable {
	
	private Entity entry;
	
	private DonatorsDialog dialog;
	
	GiftAction(DonatorsDialog dialog, Entity entry) {
		this.dialog = dialog;
		this.entry = entry;
	}
	
	/**
	 * The "[GOLDENROD]" colour markup applies to the appended label, so the entry's label shows in
	 * that colour after the hint text.
	 */
	@Override
	public void run() {
		
		PetriGame.getWorld().showDialog(TextKey.GOLDNICK_HINT.getText() +
				"[GOLDENROD]" + entry.getLabel(),
				new GiftRefreshAction(this));
	}
}
