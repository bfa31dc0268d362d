/*
 * Opens the world's statistics view for the room's server when the statistics icon in the info
 * panel is pressed.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class StatisticsAction implements Runnable {
    private RoomScreen screen;

    StatisticsAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showServerStats(screen.server);
    }
}
