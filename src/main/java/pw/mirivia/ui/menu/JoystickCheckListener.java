package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the joystick is the control type.
 */
final class JoystickCheckListener implements Condition {
    private SettingsMenu menu;

    JoystickCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read on each call, so the box follows whichever control type is stored.
        return PetriGame.getSettings().isJoystickEnabled();
    }
}
