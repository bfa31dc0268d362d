/*
 * Runnable that, if the HUD has a game screen, marks that screen for reset and switches the HUD
 * into spectating; with no screen it does nothing.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

final class RebootDisconnectTask implements Runnable {
    private SocketClient owner;

    RebootDisconnectTask(SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen != null) {
            screen.markForReset();
            PetriGame.getHud().setSpectating(true);
        }
    }
}
