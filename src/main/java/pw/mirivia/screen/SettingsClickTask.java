package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Gear button handler; it opens the settings menu.
 */
final class SettingsClickTask implements Runnable {
    private PvpLobbyScreen lobby;

    SettingsClickTask(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        // Same call as ChallengesSettingsAction, so both gear buttons open one settings menu.
        PetriGame.getWorld().openSettings();
    }
}
