/*
 * Dismiss handler for the name-too-short alert: closes the question and alert overlays, then runs
 * the name submitter's onSuccess action.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class ShortNameDismiss implements Runnable {
    private MasterNameSubmit submit;
    ShortNameDismiss(final MasterNameSubmit submit) {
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
