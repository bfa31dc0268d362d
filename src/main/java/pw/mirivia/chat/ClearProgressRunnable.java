package pw.mirivia.chat;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

/**
 * Press action of the play button shown to arena spectators between rounds; it joins the same
 * server again as a player.
 */
final class ClearProgressRunnable implements Runnable {
    private GameHud owner;

    ClearProgressRunnable(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Without a game screen there is no server to join again, so the press does nothing.
        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen != null) {
            PetriGame.getHud().showServer(screen.getGameInfo(), false);
        }
    }
}
