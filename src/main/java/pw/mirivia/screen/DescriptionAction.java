/*
 * Shows an alert with the description title, the current server mode's description and an OK
 * button.
 */
package pw.mirivia.screen;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class DescriptionAction implements Runnable {
    private RoomScreen screen;

    DescriptionAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showAlertDefault(TextKey.DESCRIPTION.get(), screen.server.getMode().getDescription(), TextKey.OK.get());
    }
}
