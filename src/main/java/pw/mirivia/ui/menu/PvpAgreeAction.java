/*
 * Press action for the exchange dialog's exchange button: it hides the credits panel first, then
 * shows the progress panel.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class PvpAgreeAction implements Runnable {
    private PvpExchangeDialog dialog;

    PvpAgreeAction(PvpExchangeDialog o) {
        dialog = o;
    }

    @Override
    public void run() {
        PetriGame.getWorld().hideCreditsPanel();
        PetriGame.getWorld().showProgressPanel();
    }
}
