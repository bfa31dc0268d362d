/*
 * Press handler for the settings button; running it asks the game world to open its settings.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SettingsAction implements Runnable {
    private StatsScreen screen;

    SettingsAction(final StatsScreen petriStatsScreen) {
        screen = petriStatsScreen;
    }

    public final void run() {
        PetriGame.getWorld().openSettings();
    }
}
