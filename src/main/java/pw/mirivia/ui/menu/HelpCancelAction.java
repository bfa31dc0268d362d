/*
 * Cancel callback for the help dialog opened by ShowHelpAction. It only hides the world's alert.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class HelpCancelAction implements Runnable {
    private ShowHelpAction helpAction;
    HelpCancelAction(ShowHelpAction helpAction) {
        this.helpAction = helpAction;
    }
    @Override
    public final void run() {
        PetriGame.getWorld().hideAlert();
    }
}
