/*
 * Validates the email typed into the registration dialog. On a match it registers the account with
 * the stored password, username, text and token, then closes the progress and question overlays.
 * Otherwise it shows an incorrect-email alert whose dismiss handler reopens registration.
 */
package pw.mirivia.login;

import java.util.regex.Pattern;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.PasswordField;

final class EmailSubmit implements Runnable {
    private PasswordField emailField;
    private Pattern emailPattern;
    /**
     * These four are package-visible so IncorrectEmailDismiss can reopen registration with the
     * same values.
     */
    final String password;
    final String username;
    final String text;
    final String token;
    
    EmailSubmit(final PasswordField emailField, final Pattern emailPattern, final String password, final String username, final String text, final String token) {
        this.emailField = emailField;
        this.emailPattern = emailPattern;
        this.password = password;
        this.username = username;
        this.text = text;
        this.token = token;
    }
    @Override
    public void run ()
    {
        // Remove any leading or ending whitespace
        emailField.setText(emailField.getText().trim());

        // Email is considered correct
        if (emailPattern.matcher(emailField.getText()).matches()) {
            //
            // Email accepted
            PetriGame.getProfile().registerAccount(
                this.password, this.username, this.text, emailField.getText(), this.token
            );
            PetriGame.getWorld().hideProgress();
            PetriGame.getWorld().hideQuestion();
        } else {
            //
            // Recover
            PetriGame.getWorld().showDialog(
                TextKey.INCORRECT_EMAIL.getText(),
                new IncorrectEmailDismiss(this)
            );
        }
    }
}
