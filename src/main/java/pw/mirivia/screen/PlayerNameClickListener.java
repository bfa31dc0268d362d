/*
 * A left-button press on a row's player name sends the session a player-info request carrying the
 * room's donid value.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

/**
 * Asks the lobby server for the information of the player named in the row.
 */
final class PlayerNameClickListener extends ClickListener {
    final IncomingCallsRefresher owner;
    final PvpRoomInfo match;

    PlayerNameClickListener(IncomingCallsRefresher client, PvpRoomInfo match) {
        super();
        owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            PetriGame.getAssets().getSession().sendPlayerInfoRequest(match.getDonidValue());
        }

        // Returning false leaves the press unclaimed, so this listener gets no touchUp and never
        // fires clicked.
        return false;
    }
}
