/*
 * Runnable that calls toggleShowMinimap on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleShowMinimapTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowMinimapTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleShowMinimap();
    }
}
