/*
 * Background job that spins until the profile has no request in flight, then opens the skin
 * preview for a logged-in player or queues a login prompt on the render thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class GameStartWaiter implements Runnable {
    private SkinDialogOpener screen;

    GameStartWaiter(SkinDialogOpener scr) {
        screen = scr;
    }

    @Override
    public final void run() {
        while (PetriGame.getProfile().isRequestBusy()) {
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getHud().showSkinPreview(null);
        } else {
            Tasks.postToRender(new LoginPromptTask());
        }
    }
}
