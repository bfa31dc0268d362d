/*
 * Spins until no profile request is in flight, then opens the skin options when logged in, or
 * otherwise posts a login prompt to the render thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class RetryKickWaiter implements Runnable {
    private RetryKickTask retryKick;

    RetryKickWaiter(RetryKickTask task) {
        retryKick = task;
    }

    @Override
    public final void run() {
        while (PetriGame.getProfile().isRequestBusy()) {
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getHud().showSkinOptions(null);
        } else {
            Tasks.postToRender(new LoginPromptTask());
        }
    }
}
