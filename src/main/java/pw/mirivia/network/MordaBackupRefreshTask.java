/*
 * Queued last by LoginResponseHandler after all session data is filled; it calls initUi on the
 * current HUD screen.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class MordaBackupRefreshTask implements Runnable {

    private LoginResponseHandler response;

    MordaBackupRefreshTask(LoginResponseHandler response) {
        this.response = response;
    }

    @Override
    public final void run() {
        PetriGame.getHud().getCurrentScreen().initUi();
    }
}
