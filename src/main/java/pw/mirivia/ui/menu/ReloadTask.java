/*
 * Runnable that calls reload on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ReloadTask implements Runnable {
    private SettingsMenu screen;

    ReloadTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.reload();
    }
}
