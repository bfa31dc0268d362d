/*
 * Declining the free match only closes the dialog; no pending match is recorded and nothing is
 * sent.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class FreePvpDismissTask implements Runnable {
    
    private FreePvpClickListener owner;
    
    FreePvpDismissTask(FreePvpClickListener fpcl) {
        super();
        owner = fpcl;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
