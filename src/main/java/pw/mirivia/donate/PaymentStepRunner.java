/*
 * Waits for the profile's pending request to end, then posts the next UI step to the render queue:
 * the result panel when logged in, otherwise a login prompt.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class PaymentStepRunner implements Runnable {

    private PaymentStepHandler parent;

    PaymentStepRunner(PaymentStepHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        while (PetriGame.getProfile().isRequestBusy()) {
            /* do nothing */
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            Tasks.postToRender(new PaymentRefreshRunner(this));
        } else {
            Tasks.postToRender(new LoginPromptTask());
        }
    }
}
