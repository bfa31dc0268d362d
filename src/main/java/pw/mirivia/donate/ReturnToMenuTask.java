/*
 * Runnable that, whenever it runs, switches the game HUD to its result screen.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class ReturnToMenuTask implements Runnable {
    private DonateMainScreen menu;

    ReturnToMenuTask(final DonateMainScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        PetriGame.getHud().showResult();
    }
}
