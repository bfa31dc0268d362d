/*
 * Runnable that calls syncOptions on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class RefreshTask implements Runnable {
    private SettingsMenu screen;

    RefreshTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.syncOptions();
    }
}
