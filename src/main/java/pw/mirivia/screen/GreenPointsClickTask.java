package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Green points icon handler; it opens the dialog for converting points into PvP balance.
 */
final class GreenPointsClickTask implements Runnable {
    private PvpLobbyScreen lobby;

    GreenPointsClickTask(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        // Sends no request itself; it only asks the world to show the progress panel.
        PetriGame.getWorld().showProgressPanel();
    }
}
