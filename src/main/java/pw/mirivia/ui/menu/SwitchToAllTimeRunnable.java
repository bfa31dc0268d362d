/*
 * Press action for the all-time button: it switches the leaderboard's period and data to the
 * all-time top. It clears needsRefresh so act reacts once that data is present, then brings the
 * screen to front.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class SwitchToAllTimeRunnable implements Runnable {

    private LeaderboardScreen screen;

    SwitchToAllTimeRunnable(LeaderboardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.period = PeriodType.ALL_TIME;

        if (screen.period == PeriodType.MONTH) {
            screen.leaderboardData = PetriGame.getEffects().getMonthTop();
        } else if (screen.period == PeriodType.ALL_TIME) {
            screen.leaderboardData = PetriGame.getEffects().getAllTimeTop();
        }

        screen.needsRefresh = false;
        screen.toFront();
    }
}
