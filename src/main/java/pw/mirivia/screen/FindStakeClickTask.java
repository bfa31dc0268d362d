package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Opens the dialog for choosing the stake of the match to search for.
 */
final class FindStakeClickTask implements Runnable {
    private PvpLobbyScreen lobby;

    FindStakeClickTask(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        // Sends nothing to the server; it only asks the world to open the dialog.
        PetriGame.getWorld().findMatch();
    }
}
