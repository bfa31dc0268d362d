/*
 * Press action of StakeDialog's affordable stake buttons: it cancels the session's matchmaking
 * search and hides the world's loading panel.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class StakeSelectTask implements Runnable {
    final String stake;
    private StakeDialog dialog;

    StakeSelectTask(StakeDialog dialog, String stake) {
        this.dialog = dialog;
        this.stake = stake;
    }

    @Override
    public final void run() {
        PetriGame.getAssets().getSession().cancelSearch();
        PetriGame.getWorld().hideLoadingPanel();

        // A StakeApplyTask reports this stake after a delay of 100. It reads the stake through
        // this object's package-visible field.
        Tasks.postToRenderAfter(100L, new StakeApplyTask(this));
    }
}
