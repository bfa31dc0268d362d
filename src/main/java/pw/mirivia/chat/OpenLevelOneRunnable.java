package pw.mirivia.chat;

import pw.mirivia.network.GameProtocol;

/**
 * Press action of the "Team 1" button; it asks the server for team 1.
 */
final class OpenLevelOneRunnable implements Runnable {
    private GameHud owner;

    OpenLevelOneRunnable(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 1 stands for team 1. The button only sends the request and changes nothing locally.
        GameProtocol.sendMode(1);
    }
}
