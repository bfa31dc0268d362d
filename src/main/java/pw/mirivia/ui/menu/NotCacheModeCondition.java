/*
 * Reports active when the shared settings' cache mode is NOT_CACHE, reading it on every call so it
 * follows later changes.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class NotCacheModeCondition implements Condition {
    private SettingsMenu screen;

    NotCacheModeCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().getCacheMode() == CacheMode.NOT_CACHE;
    }
}
