/*
 * Dismiss handler for the name-too-long alert; closes the question and alert overlays and runs the
 * submitter's onSuccess action.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class LongNameDismiss implements Runnable {
    private MasterNameSubmit submit;
    LongNameDismiss(final MasterNameSubmit submit) {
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
