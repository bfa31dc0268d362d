package pw.mirivia.ui.menu;

/**
 * Selects the gamepad as the control type.
 */
final class GamepadClickListener implements Runnable {
    private SettingsMenu menu;

    GamepadClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // The third flag selects the gamepad; JoystickClickListener sets the second instead.
        menu.setControlType(false, false, true);
    }
}
