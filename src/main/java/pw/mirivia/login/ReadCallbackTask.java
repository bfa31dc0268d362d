/*
 * run() only reads the dialog's dismissAction into a local variable and calls nothing else.
 */
package pw.mirivia.login;

final class ReadCallbackTask implements Runnable {
    private AccountDialog dialog;
    ReadCallbackTask(final AccountDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void run ()
    {
        final Runnable callback = dialog.dismissAction;
    }
}
