/*
 * Confirming stores the room as the lobby's pending match, which the refreshers draw in red with a
 * cancel button, then sends the request to the session and closes the dialog.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class FreePvpConfirmTask implements Runnable {
    
    private FreePvpClickListener owner;
    
    FreePvpConfirmTask(FreePvpClickListener fpcl) {
        super();
        owner = fpcl;
    }

    @Override
    public final void run() {
        owner.owner.screen.pendingMatch = owner.match;
        PetriGame.getAssets().getSession().notifyRequestedBy(owner.match.getDonidValue(), (CharSequence) owner.match.getDisplayName());
        PetriGame.getWorld().closeDialog();
    }
}
