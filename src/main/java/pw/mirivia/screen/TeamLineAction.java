/*
 * Opens the world's stats view when the color line of a TEAM room's form is pressed.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class TeamLineAction implements Runnable {
    private RoomScreen screen;

    TeamLineAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showStats();
    }
}
