/*
 * Acts on the press itself rather than on a full click: a left press accepts the call through the
 * session, using the room's id value and display name, then refreshes the lobby figures.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

/**
 * Accepts the call of the player who called the user.
 */
final class AcceptCallClickListener extends ClickListener {
    final IncomingCallsRefresher owner;
    final PvpRoomInfo match;

    AcceptCallClickListener(IncomingCallsRefresher client, PvpRoomInfo match) {
        super();
        owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Button 0 is the left mouse button or a touch; any other button does nothing.
        if (button == 0) {
            PetriGame.getAssets().getSession().notifyAccepted(match.getDonidValue(), match.getDisplayName());
            owner.screen.refreshLobbyStats();
        }

        // Returning false leaves the touch unclaimed, so this listener gets no touchUp and no
        // click for it.
        return false;
    }
}
