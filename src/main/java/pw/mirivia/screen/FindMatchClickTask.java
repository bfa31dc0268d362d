package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Starts a search for an opponent and disables both find buttons while it runs.
 */
final class FindMatchClickTask implements Runnable {
    private PvpLobbyScreen lobby;

    FindMatchClickTask(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        // Each run sends a new search request; nothing here checks whether a search is already
        // running.
        PetriGame.getAssets().getSession().startSearch();
        this.lobby.setFindButtonsEnabled(true);
    }
}
