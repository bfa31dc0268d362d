package pw.mirivia.ui.menu;

/**
 * Flips the "fixed joystick" option through the menu's toggleFixedJoystick.
 */
final class FixedJoystickClickListener implements Runnable {
    private SettingsMenu menu;

    FixedJoystickClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleFixedJoystick();
    }
}
