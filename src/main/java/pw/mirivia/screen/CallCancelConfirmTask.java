/*
 * On confirmation, tells the session the request is cancelled, refreshes the lobby statistics so
 * the panels show it, and then closes the dialog.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class CallCancelConfirmTask implements Runnable {
    
    private CallCancelClickListener owner;
    
    CallCancelConfirmTask(CallCancelClickListener ccl) {
        super();
        owner = ccl;
    }

    @Override
    public final void run() {
        PetriGame.getAssets().getSession().notifyRequestCancelled();
        PetriGame.getHud().getPvpScreen().refreshLobbyStats();
        PetriGame.getWorld().closeDialog();
    }
}
