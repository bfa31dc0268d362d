/*
 * Runnable that, when a game screen exists, logs the attempt, marks the screen for reset,
 * disconnects, and resets the protocol version. It then reopens the server from the screen's game
 * info and resets the logger, with disconnect and protocol reset done before showServer.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

final class RebootReconnectTask implements Runnable {
    private SocketClient owner;

    RebootReconnectTask(SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen != null) {
            Gdx.app.log("Game", "Trying to reconnect after scheduled reboot...");
            screen.markForReset();
            PetriGame.getAssets().disconnect();
            GameProtocol.resetProtocolVersion();
            PetriGame.getHud().showServer(screen.getGameInfo(), false);
            PetriGame.getLogger().reset();
        }
    }
}
