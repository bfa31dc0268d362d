/*
 * Runnable that calls toggleMusic on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ToggleMusicTask implements Runnable {
    private SettingsMenu screen;

    ToggleMusicTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleMusic();
    }
}
