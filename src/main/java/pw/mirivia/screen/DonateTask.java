/*
 * Handles presses on the blue points icon. Below a progress of 150 it shows an alert built from
 * several texts and the current progress; at 150 or more it opens the credits panel.
 */
package pw.mirivia.screen;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class DonateTask  implements Runnable {
    private PvpLobbyScreen lobby;

    DonateTask(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        if(PetriGame.getProfile().getProgress() < 150) {
            PetriGame.getWorld().showAlertDefault(TextKey.PVP_SELL_PVP_BALANCE.getText(), TextKey.PVP_PTS_CANNOT2.getText() + "\n\n" + TextKey.PVP_PTS_DONATED_TOTAL.getText() + PetriGame.getProfile().getProgress() + TextKey.PVP_PTS.getText() + "\n\n" + TextKey.PVP_UNLOCK.getText() + "\n\n" + TextKey.PVP_THANK_YOU.getText(), TextKey.OK.getText());
        } else {
            PetriGame.getWorld().showCreditsPanel();
        }
    }
}
