/*
 * Reports active when the shared settings' cache mode is ALL, reading it on every call so it
 * follows later changes.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class AllModeCondition implements Condition {
    private SettingsMenu screen;

    AllModeCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().getCacheMode() == CacheMode.ALL;
    }
}
