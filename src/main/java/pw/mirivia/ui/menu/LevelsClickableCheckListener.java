/*
 * Checked state for the clickable levels option, taken from the shared game settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "clickable levels" setting is on.
 */
final class LevelsClickableCheckListener implements Condition {
    private SettingsMenu menu;

    LevelsClickableCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Nothing is cached here, so each call reflects the setting's current value.
        return PetriGame.getSettings().isLevelsClickable();
    }
}
