/*
 * Started by PricesDialogOpener; its only action is calling showGameOver on the HUD.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class PricesDialogStep implements Runnable {

    private PricesDialogOpener parent;

    PricesDialogStep(PricesDialogOpener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        PetriGame.getHud().showGameOver();
    }
}
