/*
 * Confirm callback for the help dialog opened by ShowHelpAction. Like the cancel callback, it only
 * hides the world's alert.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class HelpConfirmAction implements Runnable {
    private ShowHelpAction helpAction;
    HelpConfirmAction(ShowHelpAction helpAction) {
        this.helpAction = helpAction;
    }
    @Override
    public final void run() {
        PetriGame.getWorld().hideAlert();
    }
}
