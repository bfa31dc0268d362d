/*
 * A left-button press stores the room as the screen's pending match, tells the session the call
 * was requested, using the room's donid value and display name, and then refreshes the lobby
 * stats.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

/**
 * Calls an opponent who is ready to play and marks the room as the user's pending call.
 */
final class ReadyCallClickListener extends ClickListener {
    final IncomingCallsRefresher owner;
    final PvpRoomInfo match;

    ReadyCallClickListener(IncomingCallsRefresher client, PvpRoomInfo match) {
        super();
        owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            // This is assigned before refreshLobbyStats runs, so that refresh happens with this
            // room already stored as pending.
            owner.screen.pendingMatch = match;
            PetriGame.getAssets().getSession().notifyRequestedBy(match.getDonidValue(), match.getDisplayName());
            owner.screen.refreshLobbyStats();
        }

        return false;
    }
}
