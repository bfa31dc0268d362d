/*
 * Queued by SkinTestDialog's constructor; running it calls toFront, which builds the dialog's
 * contents.
 */
package pw.mirivia.login;

final class SkinTestRefreshTask implements Runnable {

    private SkinTestDialog dialog;

    SkinTestRefreshTask(SkinTestDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        dialog.toFront();
    }
}
