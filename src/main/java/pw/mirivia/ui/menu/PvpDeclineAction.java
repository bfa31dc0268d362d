/*
 * Press action for the exchange dialog's later button; it only hides the credits panel and
 * converts nothing.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class PvpDeclineAction implements Runnable {
    private PvpExchangeDialog dialog;

    PvpDeclineAction(PvpExchangeDialog o) {
        dialog = o;
    }

    @Override
    public void run() {
        PetriGame.getWorld().hideCreditsPanel();
    }
}
