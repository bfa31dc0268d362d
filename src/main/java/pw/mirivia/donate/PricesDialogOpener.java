/*
 * Prices row press action; hands a PricesDialogStep to Tasks.startThread instead of running it in
 * the press handler.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Tasks;

final class PricesDialogOpener implements Runnable {

    private DonateMainScreen screen;

    PricesDialogOpener(DonateMainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Tasks.startThread(new PricesDialogStep(this));
    }
}
