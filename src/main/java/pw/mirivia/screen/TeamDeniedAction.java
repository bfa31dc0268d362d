/*
 * Closes the arena team play notice and records in settings that it was accepted, so RoomScreen no
 * longer shows it.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class TeamDeniedAction implements Runnable {
    private RoomScreen screen;

    TeamDeniedAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().hideAlert();
        PetriGame.getSettings().acceptTeamWarning();
    }
}
