package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

/**
 * Statistics button action. It shows the server stats for the game screen's info, which is read at
 * press time, not when the menu was built.
 */
final class OpenStatisticsAction implements Runnable {
    private GameScreen profile;
    private MainMenu menu;

    OpenStatisticsAction(MainMenu menu, GameScreen profile) {
        this.menu = menu;
        this.profile = profile;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().showServerStats(profile.getGameInfo());
    }
}
