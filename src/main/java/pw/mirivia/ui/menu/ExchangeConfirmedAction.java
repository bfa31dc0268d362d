/*
 * Carries out a confirmed conversion by parsing the option's pointsText and passing that amount,
 * not the commission-inclusive total, to the session's convertPoints.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ExchangeConfirmedAction implements Runnable {
    private ConfirmExchangeAction confirm;

    ExchangeConfirmedAction(ConfirmExchangeAction p) {
        confirm = p;
    }

    @Override
    public void run() {
        PetriGame.getAssets().getSession().convertPoints( Integer.parseInt(confirm.option.pointsText));
        // Closes the yes/no dialog and the credits panel, then logs a start message under mode
        // TWO.
        PetriGame.getWorld().closeDialog();
        PetriGame.getWorld().hideCreditsPanel();
        PetriGame.getAssets().getSession().logSystemMessage(TextKey.PVP_CONVERT_START.get(), ModeKeys.TWO);
    }
}
