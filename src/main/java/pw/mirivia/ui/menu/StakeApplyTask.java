/*
 * Runs after StakeSelectTask's delay: it parses that task's stake string and passes the number to
 * the session's notifyPublicStake.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class StakeApplyTask implements Runnable {

    private StakeSelectTask selectTask;

    StakeApplyTask(StakeSelectTask selectTask) {
        this.selectTask = selectTask;
    }

    @Override
    public final void run() {

        PetriGame.getAssets().getSession().notifyPublicStake(Integer.parseInt(this.selectTask.stake));
    }
}
