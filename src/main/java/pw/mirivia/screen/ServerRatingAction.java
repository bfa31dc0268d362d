/*
 * Shows the world's title view for this server, keyed by its lower-cased stats name, from the
 * battle rating icon.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ServerRatingAction implements Runnable {
    private RoomScreen screen;

    ServerRatingAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showTitle(screen.server.getStats().toLowerCase());
    }
}
