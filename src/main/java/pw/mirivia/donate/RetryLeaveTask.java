/*
 * Starts RetryLeaveWaiter on a new thread, so the spin-wait stays off the caller's thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Tasks;

final class RetryLeaveTask implements Runnable {
    private DonateMainScreen menu;

    RetryLeaveTask(final DonateMainScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        Tasks.startThread(new RetryLeaveWaiter(this));
    }
}
