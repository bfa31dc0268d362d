/*
 * Runnable that calls toggleDarkTheme on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleDarkThemeTask implements Runnable {
    private SettingsMenu screen;

    ToggleDarkThemeTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleDarkTheme();
    }
}
