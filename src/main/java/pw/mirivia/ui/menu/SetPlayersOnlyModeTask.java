/*
 * Runnable that sets the settings menu's cache mode to CacheMode.PLAYERS_ONLY.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.CacheMode;

final class SetPlayersOnlyModeTask implements Runnable {
    private SettingsMenu screen;

    SetPlayersOnlyModeTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.setCacheMode(CacheMode.PLAYERS_ONLY);
    }
}
