/*
 * Reports active while the shared settings have the dark theme on, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class DarkThemeCondition implements Condition {
    private SettingsMenu screen;

    DarkThemeCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isDarkTheme();
    }
}
