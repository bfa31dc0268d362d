package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "W button on the right" setting is on.
 */
final class WButtonRightCheckListener implements Condition {
    private SettingsMenu menu;

    WButtonRightCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads isEjectRight, the setting behind the W-button-right checkbox.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isEjectRight();
    }
}
