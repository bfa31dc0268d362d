/*
 * Handles the login dialog's enter button. It validates the form, shows a message and stops at the
 * first failure, then requests either the player list or the account list from the profile.
 */
package pw.mirivia.login;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class LoginSubmitAction implements Runnable {
    private LoginDialog dialog;

    LoginSubmitAction(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void run() {
        // The id is trimmed in place first, so " 123 " is stored back as "123", and an id of only
        // spaces counts as empty.
        this.dialog.donateIdField.setText(this.dialog.donateIdField.getText().trim());
        if (this.dialog.donateIdField.getText().toString().length() == 0) {
            PetriGame.getWorld().showMessage(TextKey.ENTER_DONATE_ID.get());
            return;
        }
        if (this.dialog.passwordField.getText().toString().length() == 0) {
            PetriGame.getWorld().showMessage(TextKey.ENTER_PASSWORD.get());
            return;
        }
        if (!this.dialog.donateIdField.getText().toString().matches("[0-9]+")) {
            PetriGame.getWorld().showMessage(TextKey.DONATE_ID_CAN_CONTAIN_ONLY_NUMBERS.get());
            return;
        }
        // The password is not trimmed; with a stored account the player list is fetched, otherwise
        // the account list.
        if (PetriGame.getSettings().hasAccount()) {
            PetriGame.getProfile().fetchPlayerList(this.dialog.donateIdField.getText(), this.dialog.passwordField.getText(), false);
        } else {
            PetriGame.getProfile().fetchAccountList(this.dialog.donateIdField.getText(), this.dialog.passwordField.getText(), false);
        }
    }
}
