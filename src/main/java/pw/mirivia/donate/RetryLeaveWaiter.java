/*
 * Spins until no profile request is in flight, then opens the clan screen for a logged-in player,
 * or otherwise posts a login prompt to the render thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class RetryLeaveWaiter implements Runnable {
    private RetryLeaveTask retryLeave;

    RetryLeaveWaiter(final RetryLeaveTask task) {
        retryLeave = task;
    }

    @Override
    public final void run() {
        while (PetriGame.getProfile().isRequestBusy()) {
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getHud().showClan(null);
        } else {
            Tasks.postToRender(new LoginPromptTask());
        }
    }
}
