/*
 * Switches a DonatorsDialog to the all-time list: sets its period, takes the all-time top holder
 * as its data, and clears dataLoaded so act re-fronts once loaded.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class AllTimeAction implements Runnable {
	
	private DonatorsDialog dialog;
	
	AllTimeAction(DonatorsDialog dialog) {this.dialog = dialog;}
	
	@Override
	public void run() {
		dialog.period = Period.ALL_TIME;
		
		if (dialog.period == Period.THIS_MONTH) {
			dialog.data = PetriGame.getEffects().getMonthTop();
		} else if (dialog.period == Period.ALL_TIME) {
			dialog.data = PetriGame.getEffects().getAllTimeTop();
		}
		dialog.dataLoaded = false;
		dialog.toFront();
	}
}
