/*
 * Press handler for the battle-rating button; running it asks the game HUD to show the map screen.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class BattleRatingAction implements Runnable {
    private StatsScreen screen;

    BattleRatingAction(final StatsScreen petriStatsScreen) {
        screen = petriStatsScreen;
    }

    public final void run() {
        PetriGame.getHud().showMapScreen();
    }
}
