/*
 * Press handler for the top-donators button; running it asks the game world to show its menu.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class TopDonatorsAction implements Runnable {
    private StatsScreen screen;

    TopDonatorsAction(final StatsScreen petriStatsScreen) {
        screen = petriStatsScreen;
    }

    public final void run() {
        PetriGame.getWorld().showMenu();
    }
}
