/*
 * Runnable that calls toggleShowNames on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleShowNamesTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowNamesTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleShowNames();
    }
}
