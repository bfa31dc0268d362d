/*
 * Runnable that sends a chat message made of the localized server-rebooting text followed by " 2",
 * but only while the HUD has a game screen; otherwise nothing is sent.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextKey;
import pw.mirivia.screen.GameScreen;

final class RebootWarning2Task implements Runnable {
    private SocketClient owner;

    RebootWarning2Task(SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen != null) {
            GameProtocol.sendChatMessage(TextKey.SERVER_IS_REBOOTING.getText() + " 2");
        }
    }
}
