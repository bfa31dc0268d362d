/*
 * Runnable that calls toggleDisableGrid on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleShowGridTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowGridTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleDisableGrid();
    }
}
