/*
 * Posted by the CashbackDialog constructor; when run, it calls toFront, which builds the dialog's
 * actors.
 */
package pw.mirivia.login;

final class OpenCashbackRunnable implements Runnable {
    private CashbackDialog dialog;

    OpenCashbackRunnable(CashbackDialog cashbackDialog) {
        this.dialog = cashbackDialog;
    }

    @Override
    public void run() {
        this.dialog.toFront();
    }
}
