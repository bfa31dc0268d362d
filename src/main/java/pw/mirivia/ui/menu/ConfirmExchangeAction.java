/*
 * Opens a yes/no dialog titled by PVP_CONVERT_TITLE when the agree button is pressed; yes runs
 * ExchangeConfirmedAction and no runs ExchangeCancelledAction, both built around this instance.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ConfirmExchangeAction implements Runnable {
    /**
     * The chosen amount option; ExchangeConfirmedAction reads its pointsText from here.
     */
    final ExchangeOptionAction option;

    ConfirmExchangeAction(ExchangeOptionAction o) {
        option = o;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showDialog(TextKey.PVP_CONVERT_TITLE.get(), null, TextKey.YES.get(), TextKey.NO.get(), new ExchangeConfirmedAction(this), new ExchangeCancelledAction(this), null);
    }
}
