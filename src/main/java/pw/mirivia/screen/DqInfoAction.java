/*
 * Opens an alert with the short DQ title, the DQ server description and an OK button, from the DQ
 * star.
 */
package pw.mirivia.screen;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class DqInfoAction implements Runnable {
    private RoomScreen screen;

    DqInfoAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showAlertDefault(TextKey.DQ_SHORT.get(), TextKey.DQ_SERVER_DESC.get(), TextKey.OK.get());
    }
}
