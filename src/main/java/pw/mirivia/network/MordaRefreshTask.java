/*
 * Queued after MordaLoginResponse fills the session data; it calls initUi on the current HUD
 * screen.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class MordaRefreshTask implements Runnable {
    private MordaLoginResponse response;

    MordaRefreshTask(MordaLoginResponse response) {
        this.response = response;
    }

    @Override
    public final void run() {
        PetriGame.getHud().getCurrentScreen().initUi();
    }
}
