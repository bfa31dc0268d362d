/*
 * Runs when the user declines to cancel the call; it only closes the dialog and leaves the request
 * standing.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class CallCancelDismissTask implements Runnable {
    
    private CallCancelClickListener owner;
    
    CallCancelDismissTask(CallCancelClickListener ccl) {
        super();
        owner = ccl;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
