/*
 * Press handler for the back button that calls the stats screen's updateGame, which shows the main
 * screen.
 */
package pw.mirivia.screen;

final class BackAction implements Runnable {
    private StatsScreen screen;

    BackAction(final StatsScreen petriStatsScreen) {
        screen = petriStatsScreen;
    }

    public final void run() {
        screen.updateGame();
    }
}
