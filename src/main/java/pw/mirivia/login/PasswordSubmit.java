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
        if (isWeakPassword(text)) {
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
        final String username = PetriGame.getInstance().getListenerRef().getTitle();
        final String email = PetriGame.getInstance().getListenerRef().getTag();
        final String token = PetriGame.getInstance().getListenerRef().getLabel();
        Tasks.postToRender(new PasswordRegisterTask(this,text,username,token,email));
    }

    // Passwords that are guessed first, compared without regard to case.
    private static final String[] COMMON_PASSWORDS = {
        "password", "password1", "passw0rd", "qwerty", "qwerty123", "qwertyuiop", "asdfgh", "asdfghjkl",
        "zxcvbn", "zxcvbnm", "qazwsx", "1q2w3e", "1q2w3e4r", "1q2w3e4r5t", "123qwe", "qwe123", "abc123",
        "123abc", "iloveyou", "letmein", "welcome", "admin", "monkey", "dragon", "master", "football"
    };

    /**
     * A password is weak when it is one of the common passwords, or at least three characters that
     * all are the same ("aaaa", "1111") or run in steps of one ("123456", "abcdef", "987654").
     */
    static boolean isWeakPassword(final String text) {
        for (String common : COMMON_PASSWORDS) {
            if (common.equalsIgnoreCase(text)) {
                return true;
            }
        }
        if (text.length() < 3) {
            return false;
        }
        final int step = text.charAt(1) - text.charAt(0);
        if (step < -1 || step > 1) {
            return false;
        }
        for (int i = 2; i < text.length(); i++) {
            if (text.charAt(i) - text.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }
}
