/*
 * A left-button press only shows the localized PVP_NO_PVP_PTS message. It sends nothing to the
 * session and changes no lobby state.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

/**
 * Tells the user that the PvP balance does not cover the room's stake.
 */
final class StakeTooHighClickListener extends ClickListener {
    final IncomingCallsRefresher owner;
    final PvpRoomInfo match;

    StakeTooHighClickListener(IncomingCallsRefresher client, PvpRoomInfo match) {
        super();
        owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only button 0, the primary button in libGDX, reacts. Other buttons fall straight through
        // to return false.
        if (button == 0) {
            PetriGame.getWorld().showMessage(TextKey.PVP_NO_PVP_PTS.get());
        }

        return false;
    }
}
