/*
 * Runnable that calls hide on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class HideTask implements Runnable {
    private SettingsMenu screen;

    HideTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.hide();
    }
}
