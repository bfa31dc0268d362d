/*
 * Press action of StakeDialog's cancel button: it hides the world's loading panel.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class CancelTask implements Runnable {
    private StakeDialog dialog;

    CancelTask(StakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().hideLoadingPanel();
    }
}
