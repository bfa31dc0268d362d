/*
 * Reports the "disable grid" setting as a condition. It reads the shared game settings on every
 * call instead of holding its own copy.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "disable grid" setting is on.
 */
final class DisableGridCheckListener implements Condition {
    private SettingsMenu menu;

    DisableGridCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isGridDisabled();
    }
}
