/*
 * Press action for the donate id underline; its run body is empty.
 */
package pw.mirivia.login;

final class NoOpDonateIdAction implements Runnable {
    private LoginDialog dialog;

    NoOpDonateIdAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void run() {
    }
}
