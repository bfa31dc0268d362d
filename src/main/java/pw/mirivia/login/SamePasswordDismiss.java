/*
 * Dismiss handler for the same-password alert: closes the question and alert overlays, then
 * reopens the password prompt with the current password.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class SamePasswordDismiss implements Runnable {
    private PasswordSubmit submit;
    SamePasswordDismiss(final PasswordSubmit submit) {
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
