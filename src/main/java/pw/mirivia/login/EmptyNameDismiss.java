/*
 * Dismiss handler for the empty-name alert: closes the question and alert overlays, then runs the
 * name submitter's onSuccess action.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class EmptyNameDismiss implements Runnable {
    private MasterNameSubmit submit;
    EmptyNameDismiss(final MasterNameSubmit submit) {
        this.submit = submit;
    }
    @Override
    public void run ()
    {
        PetriGame.getWorld().hideQuestion();
        PetriGame.getWorld().hideAlert();
        submit.onSuccess.run();
    }
}
