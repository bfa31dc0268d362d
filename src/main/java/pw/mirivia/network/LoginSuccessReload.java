/*
 * Queued by MordaLoginSuccess on a first login; when a world exists it clears its non-dialog
 * elements and brings it to the front, otherwise it does nothing.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class LoginSuccessReload implements Runnable {
    private MordaLoginSuccess login;

    LoginSuccessReload(MordaLoginSuccess login) { this.login = login; }

    @Override
    public final void run() {
        if(PetriGame.getWorld() != null) {
            PetriGame.getWorld().clearNonDialogs();
            PetriGame.getWorld().bringToFront();
        }
    }
}
