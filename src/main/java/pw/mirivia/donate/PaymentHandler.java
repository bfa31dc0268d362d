package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

/**
 * Cashback press: waits for the profile to go idle, then opens the menu if logged in, or otherwise
 * clears the overlay and selection.
 */
final class PaymentHandler implements Runnable {

    private DonateBaseScreen screen;

    PaymentHandler(DonateBaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Busy-spins without sleeping and blocks whichever thread runs it.
        while (PetriGame.getProfile().isRequestBusy()) {
            /* do nothing */
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            DonateBaseScreen.returnToMenu();
        } else {
            PetriGame.getWorld().showTextPanel();
            PetriGame.getWorld().hideTextInput();
            PetriGame.getWorld().hideProgress();
        }
    }
}
