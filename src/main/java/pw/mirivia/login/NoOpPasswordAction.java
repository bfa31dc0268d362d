/*
 * Press action for the password underline; its run body is empty.
 */
package pw.mirivia.login;

final class NoOpPasswordAction implements Runnable {
    private LoginDialog dialog;

    NoOpPasswordAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void run() {
    }
}
