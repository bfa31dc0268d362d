package pw.mirivia.ui.menu;

/**
 * Selects the joystick as the control type.
 */
final class JoystickClickListener implements Runnable {
    private SettingsMenu menu;

    JoystickClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // The second flag selects the joystick; GamepadClickListener sets the third instead.
        menu.setControlType(false, true, false);
    }
}
