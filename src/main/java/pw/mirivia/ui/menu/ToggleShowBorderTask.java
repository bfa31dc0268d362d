/*
 * Runnable that calls toggleShowBorder on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleShowBorderTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowBorderTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleShowBorder();
    }
}
