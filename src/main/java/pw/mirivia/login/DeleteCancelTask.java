/*
 * Cancel action of the skin deletion prompt; it closes the world's open dialog and leaves the skin
 * untouched.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class DeleteCancelTask implements Runnable {

    private SkinTestDeleteListener owner;

    DeleteCancelTask(SkinTestDeleteListener owner) {
        this.owner = owner;
    }

    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
