/*
 * Runnable that calls toggleSound on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ToggleSoundTask implements Runnable {
    private SettingsMenu screen;

    ToggleSoundTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleSound();
    }
}
