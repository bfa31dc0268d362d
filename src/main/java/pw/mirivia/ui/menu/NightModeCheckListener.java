package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "night mode" setting is on.
 */
final class NightModeCheckListener implements Condition {
    private SettingsMenu menu;

    NightModeCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isDarkTheme();
    }
}
