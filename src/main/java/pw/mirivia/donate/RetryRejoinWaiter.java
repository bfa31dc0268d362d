/*
 * Spins until no profile request is in flight, then shows the pause screen for a logged-in player,
 * or otherwise posts a login prompt to the render thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class RetryRejoinWaiter implements Runnable {
    private RetryRejoinTask retryRejoin;

    RetryRejoinWaiter(final RetryRejoinTask task) {
        retryRejoin = task;
    }

    @Override
    public final void run() {
        while (PetriGame.getProfile().isRequestBusy()) {
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getHud().showPause();
        } else {
            Tasks.postToRender(new LoginPromptTask());
        }
    }
}
