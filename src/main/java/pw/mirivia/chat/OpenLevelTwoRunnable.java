package pw.mirivia.chat;

import pw.mirivia.network.GameProtocol;

/**
 * Press action of the "Team 2" button; it asks the server for team 2.
 */
final class OpenLevelTwoRunnable implements Runnable {
    private GameHud owner;

    OpenLevelTwoRunnable(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 2 stands for team 2. The button only sends the request and changes nothing locally.
        GameProtocol.sendMode(2);
    }
}
