/*
 * Declining the move to another server only closes the dialog; the settings and the current server
 * stay as they are.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class GoToServerDismissTask implements Runnable {
    
    private GoToServerClickListener owner;
    
    GoToServerDismissTask(GoToServerClickListener client) {
        super();
        this.owner = client;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
