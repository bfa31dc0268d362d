/*
 * Runnable that, each time it runs, switches the game HUD over to its result screen.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class ExitGameTask implements Runnable {
    private DonateMainScreen menu;

    ExitGameTask(final DonateMainScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        PetriGame.getHud().showResult();
    }
}
