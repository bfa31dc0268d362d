/*
 * Runnable that calls toggleShowLeaderboard on the settings menu it holds when it runs.
 */
package pw.mirivia.ui.menu;

final class ToggleShowLeaderboardTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowLeaderboardTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleShowLeaderboard();
    }
}
