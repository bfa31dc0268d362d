package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "two fingers zoom" setting is on.
 */
final class TwoFingersZoomCheckListener implements Condition {
    private SettingsMenu menu;

    TwoFingersZoomCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads the live setting each call, so the tick tracks changes.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isTwoFingersZoom();
    }
}
