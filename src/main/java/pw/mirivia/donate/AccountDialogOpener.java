/*
 * Press action for the account row: hands an AccountDialogStep, which waits for the profile
 * request, to Tasks.startThread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Tasks;

final class AccountDialogOpener implements Runnable {

    private DonateMainScreen screen;

    AccountDialogOpener(DonateMainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Tasks.startThread(new AccountDialogStep(this));
    }
}
