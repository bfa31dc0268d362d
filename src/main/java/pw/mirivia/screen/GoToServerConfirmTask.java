package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.GameServer;

/**
 * Resets the settings and disables them, then selects the server with its stored setting and
 * connects. If no server has the room's name, nothing is changed. The dialog is not closed here.
 */
final class GoToServerConfirmTask implements Runnable {
    
    private GameServer server;
    private GoToServerClickListener owner;
    
    GoToServerConfirmTask(GoToServerClickListener client, GameServer gameServer) {
        super();
        this.owner = client;
        this.server = gameServer;
    }

    @Override
    public final void run() {
        if (this.server == null) {
            return;
        }
        PetriGame.getSettings().clearServerSelection();
        PetriGame.getSettings().setAutoJoin(false);
        PetriGame.getSettings().setServer(this.server.getServerId(), PetriGame.getSettings().getSlot(this.server.getServerId()));
        PetriGame.getHud().showServer(this.server, false);
    }
}
