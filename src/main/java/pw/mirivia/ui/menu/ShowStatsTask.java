/*
 * Runnable that calls showStats on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ShowStatsTask implements Runnable {
    private SettingsMenu screen;

    ShowStatsTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.showStats();
    }
}
