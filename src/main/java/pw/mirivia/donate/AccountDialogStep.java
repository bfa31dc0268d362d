/*
 * Waits until the profile finishes its pending request, then opens the inventory when logged in or
 * posts a login prompt to the render queue.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class AccountDialogStep implements Runnable {

    private AccountDialogOpener parent;

    AccountDialogStep(AccountDialogOpener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        while (PetriGame.getProfile().isRequestBusy()) {
            /* do nothing */
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getHud().showInventory();
        } else {
            Tasks.postToRender(new LoginPromptTask());
        }
    }
}
