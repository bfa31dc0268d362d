/*
 * Confirmed cancel from the outgoing-call panel: notifies the session, refreshes the lobby
 * statistics, and closes the dialog last, after the state has changed.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class CancelRequestConfirmTask implements Runnable {
    
    private CancelRequestClickListener owner;
    
    CancelRequestConfirmTask(CancelRequestClickListener crcl) {
        super();
        owner = crcl;
    }

    @Override
    public final void run() {
        PetriGame.getAssets().getSession().notifyRequestCancelled();
        PetriGame.getHud().getPvpScreen().refreshLobbyStats();
        PetriGame.getWorld().closeDialog();
    }
}
