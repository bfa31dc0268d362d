/*
 * Runnable that turns spectating off on the HUD and then calls disconnect on PetriGame's assets
 * object.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class RebootCancelTask implements Runnable {
    private SocketClient owner;

    RebootCancelTask(SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PetriGame.getHud().setSpectating(false);
        PetriGame.getAssets().disconnect();
    }
}
