/*
 * Press action of StakeDialog's higher-stake buttons. It cancels the session's search and hides
 * the loading panel. It then schedules a MaxStakeApplyTask to report the stake.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class MaxStakeSelectTask implements Runnable {
    final String stake;
    private StakeDialog dialog;

    MaxStakeSelectTask(StakeDialog dialog, String stake) {
        this.dialog = dialog;
        this.stake = stake;
    }

    @Override
    public final void run() {
        PetriGame.getAssets().getSession().cancelSearch();
        PetriGame.getWorld().hideLoadingPanel();

        // The stake is applied after a delay of 100, not at once. The apply task reads the stake
        // back through this object's package-visible field.
        Tasks.postToRenderAfter(100L, new MaxStakeApplyTask(this));
    }
}
