/*
 * Skin row press action; hands a GameStartWaiter to Tasks.startThread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.Tasks;

final class SkinDialogOpener implements Runnable {

    private DonateMainScreen screen;

    SkinDialogOpener(DonateMainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Tasks.startThread(new GameStartWaiter(this));
    }
}
