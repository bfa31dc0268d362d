/*
 * Runnable that calls reloadStats on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ReloadStatsTask implements Runnable {
    private SettingsMenu screen;

    ReloadStatsTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.reloadStats();
    }
}
