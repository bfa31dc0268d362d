package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Passes the lowercased server name, the same form that is matched against the list that shows
 * this icon.
 */
final class BattleRatingAction2 implements Runnable {
    private RoomScreen screen;

    BattleRatingAction2(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showTitle(screen.server.getStats().toLowerCase());
    }
}
