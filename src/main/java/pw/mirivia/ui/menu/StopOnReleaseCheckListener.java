package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "stop on release" setting is on.
 */
final class StopOnReleaseCheckListener implements Condition {
    private SettingsMenu menu;

    StopOnReleaseCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads isJoystickStopOnRelease, the setting this checkbox reflects.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isJoystickStopOnRelease();
    }
}
