/*
 * Checked state for the MSAA option, taken from the shared settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "MSAA" setting is on.
 */
final class MsaaCheckListener implements Condition {
    private SettingsMenu menu;

    MsaaCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Queried each time and never stored, so it tracks the setting.
        return PetriGame.getSettings().isMsaa();
    }
}
