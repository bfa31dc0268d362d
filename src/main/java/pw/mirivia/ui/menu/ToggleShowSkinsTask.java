/*
 * Runnable that calls toggleShowSkins on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleShowSkinsTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowSkinsTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleShowSkins();
    }
}
