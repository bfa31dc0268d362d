/*
 * Dismiss handler for the weak-password alert: closes the question and alert overlays, then
 * reopens the password prompt with the submitter's current password.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class WeakPasswordDismiss implements Runnable {
    private PasswordSubmit submit;
    WeakPasswordDismiss(final PasswordSubmit submit) {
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
