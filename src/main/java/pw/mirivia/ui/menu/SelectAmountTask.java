package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Chosen fixed stake: offers the room's player a match for that many points, marks the room as
 * the pending call and closes the stake offer.
 */
final class SelectAmountTask implements Runnable {
    final String stake;
    private StakeOptionsTask options;

    SelectAmountTask(StakeOptionsTask options, String stake) {
        this.options = options;
        this.stake = stake;
    }

    @Override
    public final void run() {
        PvpStakeDialog dialog = options.dialog;
        // Integer.parseInt throws NumberFormatException unless stake is a plain decimal integer,
        // and then nothing below runs.
        PetriGame.getAssets().getSession().notifyOffered(dialog.donidValue, Integer.parseInt(stake), String.valueOf(dialog.title));
        PetriGame.getHud().getPvpScreen().setPendingMatch(dialog.roomInfo);
        // Closed last, only after the offer and the pending room are set.
        PetriGame.getWorld().hideAlertDialog();
    }
}
