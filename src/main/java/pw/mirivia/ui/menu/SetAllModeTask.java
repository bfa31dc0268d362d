/*
 * Runnable that sets the settings menu's cache mode to CacheMode.ALL.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.CacheMode;

final class SetAllModeTask implements Runnable {
    private SettingsMenu screen;

    SetAllModeTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.setCacheMode(CacheMode.ALL);
    }
}
