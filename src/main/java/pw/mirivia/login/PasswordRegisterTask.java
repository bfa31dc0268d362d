/*
 * Finishes the password step started by PasswordSubmit. A guest is sent back through
 * AccountDialog.registerAccount. Any other user is registered through the profile with the
 * submitter's current password, the typed text, username, email and token, and then the overlays
 * are hidden.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class PasswordRegisterTask implements Runnable {
    private String text;
    private String username;
    private String token;
    private String email;
    private PasswordSubmit submit;
    PasswordRegisterTask(final PasswordSubmit submit, final String text, final String username, final String token, final String email) {
        this.submit = submit;
        this.text = text;
        this.username = username;
        this.token = token;
        this.email = email;
    }
    @Override
    public void run ()
    {
        // Guest account
        if (PetriGame.getSettings().isGuest()) {
            // The guest path returns early, so no profile registration happens here and the
            // overlays are left as they are.
            AccountDialog.registerAccount(
                submit.currentPassword,
                this.text,
                this.username,
                this.token
            );
            return;
        }
        
        // Registered account
        PetriGame.getProfile().registerAccount(
            submit.currentPassword,
            this.username,
            this.text,
            this.email,
            this.token
        );
        PetriGame.getWorld().hideProgress();
        PetriGame.getWorld().hideQuestion();
    }
}
