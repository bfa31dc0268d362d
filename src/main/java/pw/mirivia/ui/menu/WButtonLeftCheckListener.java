package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "W button on the left" setting is on.
 */
final class WButtonLeftCheckListener implements Condition {
    private SettingsMenu menu;

    WButtonLeftCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads isEjectLeft, the setting behind the W-button-left checkbox.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isEjectLeft();
    }
}
