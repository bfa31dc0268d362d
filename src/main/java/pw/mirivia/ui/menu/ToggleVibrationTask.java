/*
 * Runnable that calls toggleVibration on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleVibrationTask implements Runnable {
    private SettingsMenu screen;

    ToggleVibrationTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleVibration();
    }
}
