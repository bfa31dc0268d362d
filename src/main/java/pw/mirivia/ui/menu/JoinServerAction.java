/*
 * Press action on the battle rating button. It shows the server's stats text as a title,
 * lower-cased first.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

final class JoinServerAction implements Runnable {

    private GameServer profile;
    private MainMenu menu;

    JoinServerAction(MainMenu menu, GameServer profile) {
        this.menu = menu;
        this.profile = profile;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().showTitle(profile.getStats().toLowerCase());
    }
}
