/*
 * Checked state for touch movement, the control type TouchMovementClickListener selects with
 * setControlType(true, false, false).
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while touch movement is the control type.
 */
final class TouchMovementCheckListener implements Condition {
    private SettingsMenu menu;

    TouchMovementCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read fresh on each call.
        return PetriGame.getSettings().isTouchMovement();
    }
}
