/*
 * Press handler for the stats screen's account-levels button; running it asks the game world to
 * show its settings.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class AccountLevelsAction implements Runnable {
    private StatsScreen screen;

    AccountLevelsAction(final StatsScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        PetriGame.getWorld().showSettings();
    }
}
