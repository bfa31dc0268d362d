/*
 * Starts RetryRejoinWaiter on a new thread, so its wait stays off the caller's thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Tasks;

final class RetryRejoinTask implements Runnable {
    private DonateMainScreen menu;

    RetryRejoinTask(DonateMainScreen m) {
        menu = m;
    }

    @Override
    public final void run() {
        Tasks.startThread(new RetryRejoinWaiter(this));
    }
}
