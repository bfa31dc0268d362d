package pw.mirivia.login;

import java.util.regex.Pattern;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.ui.PasswordField;

/**
 * Validates a new password in a fixed order and, if it passes, posts the registration task.
 */
final class PasswordSubmit implements Runnable {
    private PasswordField passwordField;
    final String currentPassword;
    private Pattern allowedPattern;
    
    PasswordSubmit(final PasswordField passwordField, final String currentPassword, final Pattern allowedPattern) {
        this.passwordField = passwordField;
        this.currentPassword = currentPassword;
        this.allowedPattern = allowedPattern;
    }
    @Override
    public void run ()
    {
        // Limits the password to 40 characters
        if (passwordField.getText().length() > 40) {
            // Truncation changes the field itself; e.g. 45 typed characters keep only the first
            // 40.
            passwordField.setText(passwordField.getText().substring(0, 40));
        }

        // Rejects weak passwords
        final String text = passwordField.getText();
        // If this check returns true, the password is rejected with the weak-password message.
        if (com.badlogic.gdx.i.c(text)) {
            // Shows a message
            PetriGame.getWorld().showDialog(
                TextKey.PASSWORD_WEAK.getText(),
                new WeakPasswordDismiss(this)
            );
            return;
        }

        // Rejects characters outside the allowed set
        if (!this.allowedPattern.matcher(text).matches()) {
            PetriGame.getWorld().showDialog(
                TextKey.PASSWORD_CONTAINS_ILLEGAL_CHARACTERS.getText(),
                new IllegalPasswordDismiss(this)
            );
            return;
        }
        // The length check runs after the pattern check, so a short password with illegal
        // characters gets the illegal-characters message.
        if (text.length() < 3) {
            // Shows a message
            PetriGame.getWorld().showDialog(
                TextKey.MPASS_SHORT.getText(),
                new ShortPasswordDismiss(this)
            );
            return;
        }

        // If current password was the same - reject it
        if (text.equals(this.currentPassword)) {
            PetriGame.getWorld().showDialog(
                TextKey.MPASS_SAME.getText(),
                new SamePasswordDismiss(this)
            );
            return;
        }

        // Account data is read now, on this thread, and passed into the task posted to the render
        // thread.
        final String username = PetriGame.getInstance().getListenerRef().getUsername();
        final String email = PetriGame.getInstance().getListenerRef().getEmail();
        final String token = PetriGame.getInstance().getListenerRef().getToken();
        Tasks.postToRender(new PasswordRegisterTask(this,text,username,token,email));
    }
}
