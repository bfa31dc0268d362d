/*
 * Starts RetryKickWaiter on a new thread, so its wait stays off the caller's thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Tasks;

final class RetryKickTask implements Runnable {
    private DonateMainScreen menu;

    RetryKickTask(DonateMainScreen m) {
        menu = m;
    }

    @Override
    public final void run() {
        Tasks.startThread(new RetryKickWaiter(this));
    }
}
