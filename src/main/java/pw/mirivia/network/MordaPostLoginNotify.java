/*
 * Queued by MordaLoginResponse after a passing status check; it starts the session through the
 * game's assets.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class MordaPostLoginNotify implements Runnable {
    private MordaLoginResponse response;

    MordaPostLoginNotify(MordaLoginResponse response) { this.response = response; }

    @Override
    public final void run() {
        PetriGame.getAssets().startSession();
    }
}
