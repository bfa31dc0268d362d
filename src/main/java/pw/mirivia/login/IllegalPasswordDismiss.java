/*
 * Dismiss handler for the illegal-characters alert: closes both overlays and reopens the password
 * prompt with the submitter's current password.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class IllegalPasswordDismiss implements Runnable {
    private PasswordSubmit submit;
    IllegalPasswordDismiss(final PasswordSubmit submit) {
        this.submit = submit;
    }
    @Override
    public void run ()
    {
        PetriGame.getWorld().hideQuestion();
        PetriGame.getWorld().hideAlert();
        AccountDialog.reopenPasswordPrompt(submit.currentPassword);
    }
}
