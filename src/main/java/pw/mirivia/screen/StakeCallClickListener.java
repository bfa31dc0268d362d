/*
 * A left-button press stores the room as the screen's pending match, reports the accepted stake to
 * the session with the room's donid value and display name, and then refreshes the lobby stats.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

/**
 * Accepts the public stake of the room and marks it as the user's pending call.
 */
final class StakeCallClickListener extends ClickListener {
    final IncomingCallsRefresher owner;
    final PvpRoomInfo match;

    StakeCallClickListener(IncomingCallsRefresher client, PvpRoomInfo match) {
        super();
        owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            // This is set before the notify and the refresh, so refreshLobbyStats runs with the
            // room already pending.
            owner.screen.pendingMatch = match;
            PetriGame.getAssets().getSession().notifyAcceptedStake(match.getDonidValue(), match.getDisplayName());
            owner.screen.refreshLobbyStats();
        }

        return false;
    }
}
