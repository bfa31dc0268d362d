/*
 * Accept action for the PvP stake dialog: it reports the room's value and name to the session,
 * queues the room as the PvP screen's pending match, then hides the alert dialog.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class OpenChallengeTask implements Runnable {
    private PvpStakeDialog dialog;

    OpenChallengeTask(PvpStakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        PetriGame.getAssets().getSession().notifyAcceptedStake(dialog.donidValue, dialog.title);
        PetriGame.getHud().getPvpScreen().setPendingMatch(dialog.roomInfo);
        PetriGame.getWorld().hideAlertDialog();
    }
}
