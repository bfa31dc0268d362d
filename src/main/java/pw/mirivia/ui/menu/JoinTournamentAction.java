package pw.mirivia.ui.menu;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

/**
 * Resets the settings and joins the server named clanhousetournament, with auto-join off. If no
 * server has that name, nothing is changed.
 */
final class JoinTournamentAction implements Runnable {
    private BanDialog owner;

    JoinTournamentAction(BanDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        GameServer server = PetriGame.getItems().findServer("clanhousetournament");
        if (server == null) {
            return;
        }
        PetriGame.getSettings().clearServerSelection();
        PetriGame.getSettings().setAutoJoin(false);
        PetriGame.getSettings().setServer(server.getServerId(), PetriGame.getSettings().getSlot(server.getServerId()));

        PetriGame.getHud().showServer(server, false);
    }
}
