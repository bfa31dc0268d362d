/*
 * Switches a DonatorsDialog to the month list: sets its period, takes the month top holder as its
 * data, and clears dataLoaded so act re-fronts once loaded.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class ThisMonthAction implements Runnable {
	
	private DonatorsDialog dialog;
	
	ThisMonthAction(DonatorsDialog dialog) {this.dialog = dialog;}
	
	@Override
	public void run() {
		dialog.period = Period.THIS_MONTH;
		
		if (dialog.period == Period.THIS_MONTH) {
			dialog.data = PetriGame.getEffects().getMonthTop();
		} else if (dialog.period == Period.ALL_TIME) {
			dialog.data = PetriGame.getEffects().getAllTimeTop();
		}
		dialog.dataLoaded = false;
		dialog.toFront();
	}
	
}
