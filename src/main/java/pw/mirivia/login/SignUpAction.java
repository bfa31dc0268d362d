/*
 * Sign-up button action; running it only calls swapScreen on the game world.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class SignUpAction implements Runnable {
    private LoginDialog dialog;

    SignUpAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void run() {
        PetriGame.getWorld().swapScreen();
    }
}
