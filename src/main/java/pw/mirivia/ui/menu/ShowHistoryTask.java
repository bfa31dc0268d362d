/*
 * Runnable that calls showHistory on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ShowHistoryTask implements Runnable {
    private SettingsMenu screen;

    ShowHistoryTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.showHistory();
    }
}
