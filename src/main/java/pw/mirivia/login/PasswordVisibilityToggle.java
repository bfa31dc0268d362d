/*
 * Eye-button action that flips the password field between masked and visible text, then tints the
 * eye button white while masked and mid shade while visible.
 */
package pw.mirivia.login;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.assets.Palette;

final class PasswordVisibilityToggle implements Runnable {
    private LoginDialog dialog;

    PasswordVisibilityToggle(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void run() {
        this.dialog.passwordField.setPasswordMode(!this.dialog.passwordField.isPasswordMode());
        // The mode is read after the flip, so the colour matches the new state.
        if (this.dialog.passwordField.isPasswordMode()) {
            this.dialog.eyeButton.setColor(Color.WHITE);
        } else {
            this.dialog.eyeButton.setColor(Palette.SHADE_MID);
        }
    }
}
