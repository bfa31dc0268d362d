/*
 * Confirm action of the skin deletion prompt: closes the prompt, deletes the skin whose id the
 * skin-test dialog holds, shows the profile screen, then detaches that dialog from its parent.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class DeleteConfirmTask implements Runnable {

    private SkinTestDeleteListener owner;

    DeleteConfirmTask(SkinTestDeleteListener owner) {
        this.owner = owner;
    }

    public final void run() {
        PetriGame.getWorld().closeDialog();
        PetriGame.getSettings().deleteSkin(owner.dialog.skinId);
        PetriGame.getHud().showProfileScreen();
        owner.dialog.remove();
    }
}
