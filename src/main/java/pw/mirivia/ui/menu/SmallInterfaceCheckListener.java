/*
 * Checked state for the small interface option, read from the shared game settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "small interface" setting is on.
 */
final class SmallInterfaceCheckListener implements Condition {
    private SettingsMenu menu;

    SmallInterfaceCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // No value is kept between calls; each check reads the setting again.
        return PetriGame.getSettings().isSmallInterface();
    }
}
