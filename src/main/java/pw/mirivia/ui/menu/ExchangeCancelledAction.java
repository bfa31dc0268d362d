/*
 * Passed by ConfirmExchangeAction as the dialog's action beside the NO text; it closes that dialog
 * and converts nothing.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class ExchangeCancelledAction implements Runnable {
    private ConfirmExchangeAction confirm;

    ExchangeCancelledAction(ConfirmExchangeAction p) {
        confirm = p;
    }

    @Override
    public void run() {
        PetriGame.getWorld().closeDialog();
    }
}
