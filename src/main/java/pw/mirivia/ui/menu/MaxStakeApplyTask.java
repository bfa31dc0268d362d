/*
 * Runs later than MaxStakeSelectTask and tells the game session about the chosen higher stake.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class MaxStakeApplyTask implements Runnable {

    private MaxStakeSelectTask selectTask;

    MaxStakeApplyTask(MaxStakeSelectTask selectTask) {
        this.selectTask = selectTask;
    }

    @Override
    public final void run() {

        // Integer.parseInt throws on non-numeric text. StakeDialog builds these strings with
        // String.valueOf from ints.
        PetriGame.getAssets().getSession().notifyPublicStake(Integer.parseInt(this.selectTask.stake));
    }
}
