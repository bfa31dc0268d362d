/*
 * Refill button press action; hands PaymentStepRunner, which waits on the profile request, to
 * Tasks.startThread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Tasks;

final class PaymentStepHandler implements Runnable {

    private DonateBaseScreen screen;

    PaymentStepHandler(DonateBaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Tasks.startThread(new PaymentStepRunner(this));
    }
}
