/*
 * Press action for the leaderboard promo image; it only calls TextMap.openPromo.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.chat.TextMap;

final class PromoClickRunnable implements Runnable {

    private LeaderboardScreen screen;

    PromoClickRunnable(LeaderboardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        TextMap.openPromo();
    }
}
