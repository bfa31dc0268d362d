/*
 * Reports the "fixed joystick" setting as a condition. Each call reads the shared game settings,
 * so the answer follows later changes.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "fixed joystick" setting is on.
 */
final class FixedJoystickCheckListener implements Condition {
    private SettingsMenu menu;

    FixedJoystickCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isFixedJoystick();
    }
}
