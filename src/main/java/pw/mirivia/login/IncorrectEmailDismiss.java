/*
 * Dismiss handler for the incorrect-email alert: hides only the alert, then reopens account
 * registration with the values the email submitter kept.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class IncorrectEmailDismiss implements Runnable {
    private EmailSubmit submit;
    IncorrectEmailDismiss(final EmailSubmit submit) {
        this.submit = submit;
    }
    @Override
    public void run ()
    {
        PetriGame.getWorld().hideAlert();
        AccountDialog.registerAccount(submit.password, submit.text, submit.username, submit.token);
    }
}
