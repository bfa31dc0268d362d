/*
 * Runs when one of the extra stake buttons is chosen, taking every value it sends from the dialog
 * held by the options task.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Same flow as SelectAmountTask, for the 100, middle and smaller-balance stakes.
 */
final class SelectExtraTask implements Runnable {
    final String stake;
    private StakeOptionsTask options;

    SelectExtraTask(StakeOptionsTask options, String stake) {
        this.options = options;
        this.stake = stake;
    }

    @Override
    public final void run() {
        PvpStakeDialog dialog = options.dialog;
        // The stake text must parse as a whole number, or parseInt throws before anything is sent
        // or recorded.
        PetriGame.getAssets().getSession().notifyOffered(dialog.donidValue, Integer.parseInt(stake), String.valueOf(dialog.title));
        PetriGame.getHud().getPvpScreen().setPendingMatch(dialog.roomInfo);
        PetriGame.getWorld().hideAlertDialog();
    }
}
