/*
 * Runs the handshake after a game connection opens, sending client version, revision, flag and the
 * server password as a chat message, then mode, credentials and nickname, in that fixed order.
 * fromSaved decides whether all connections are stopped or hub.toggleInfo is called. hub.started
 * makes the player-enter command go out only on the first run for a hub. When a room is given, it
 * finally requests that room's server id, or pvparena3 for PVP mode.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.GameServer;

final class PostLoginActions implements Runnable {

    private boolean fromSaved;
    private Connection hub;
    private GameServer room;

    PostLoginActions(Connection hub, boolean fromSaved, GameServer room) {
        this.hub = hub;
        this.fromSaved = fromSaved;
        this.room = room;
    }

    @Override
    public final void run() {
        GameProtocol.sendClientVersion();
        GameProtocol.sendClientRevision();
        GameProtocol.sendFlag();
        GameProtocol.sendChatMessage(PetriGame.getSettings().getServerPassword());

        if (fromSaved) {
            Connection.stopAll();
        } else {
            hub.toggleInfo();
        }

        // The ordinal depends on the enum's declaration order, so reordering the team colors
        // changes the value sent.
        GameProtocol.sendMode(PetriGame.getSettings().getTeamColor().ordinal());
        if (PetriGame.getProfile().isLoggedIn()) {
            // The saved user id must be numeric text; otherwise Integer.valueOf throws
            // NumberFormatException.
            GameProtocol.sendTargetedChat(
                    Integer.valueOf(PetriGame.getSettings().getUserId()),
                    PetriGame.getSettings().getPassword()
            );
        } else {
            GameProtocol.sendTargetedChat(0, "");
        }
        GameProtocol.sendChatCommand(PetriGame.getSettings().getNickname());

        // Setting started after sending keeps later runs on the same hub from repeating the two
        // player-enter commands.
        if (!hub.started) {
            GameProtocol.sendChatCommand("***playerenter***");
            GameProtocol.sendChatCommand("***playerenter***");
            hub.started = true;
        }

        if (room != null) {
            if (room.getMode().getId().equals("PVP")) {
                PetriGame.getAssets().getSession().sendServerRequest("pvparena3");
            } else {
                PetriGame.getAssets().getSession().sendServerRequest(room.getServerId());
            }
        }
    }
}
