/*
 * The "no" answer of the cancel dialog: closes the dialog and leaves the outstanding call
 * untouched.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class CancelRequestDismissTask implements Runnable {
    
    private CancelRequestClickListener owner;
    
    CancelRequestDismissTask(CancelRequestClickListener crcl) {
        super();
        owner = crcl;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
