package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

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
        // While a login request is pending the press runs again on the next frame, so the render
        // thread keeps drawing.
        if (PetriGame.getProfile().isRequestBusy()) {
            Tasks.postToRender(this);
            return;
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
