/*
 * Runnable that sets the settings menu's cache mode to CacheMode.NOT_CACHE.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.CacheMode;

final class SetNotCacheModeTask implements Runnable {
    private SettingsMenu screen;

    SetNotCacheModeTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.setCacheMode(CacheMode.NOT_CACHE);
    }
}
