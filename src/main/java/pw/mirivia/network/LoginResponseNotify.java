/*
 * Queued by LoginResponseHandler once the status check passes; it starts the session through the
 * game's assets.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class LoginResponseNotify implements Runnable {

    private LoginResponseHandler response;

    LoginResponseNotify(LoginResponseHandler response) { this.response = response; }

    @Override
    public final void run() {
        PetriGame.getAssets().startSession();
    }
}
