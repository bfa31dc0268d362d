/*
 * Posted by the LoginDialog constructor; running it calls toFront, which builds the form once.
 */
package pw.mirivia.login;

final class OpenLoginRunnable implements Runnable {
    private LoginDialog dialog;

    OpenLoginRunnable(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void run() {
        this.dialog.toFront();
    }
}
