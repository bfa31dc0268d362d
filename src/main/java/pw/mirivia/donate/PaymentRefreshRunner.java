/*
 * Posted to the render queue by PaymentStepRunner for a logged-in user: shows the result panel and
 * hides text input and progress.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class PaymentRefreshRunner implements Runnable {

    private PaymentStepRunner parent;

    PaymentRefreshRunner(PaymentStepRunner parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().showResultPanel();
        PetriGame.getWorld().hideTextInput();
        PetriGame.getWorld().hideProgress();
    }

}
