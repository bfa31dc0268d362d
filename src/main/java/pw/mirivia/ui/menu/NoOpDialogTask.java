/*
 * Press action whose run does nothing. StakeDialog gives it to its fight button.
 */
package pw.mirivia.ui.menu;

final class NoOpDialogTask implements Runnable {
    private StakeDialog dialog;

    NoOpDialogTask(StakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
    }
}
