/*
 * A left-button press opens the world's alert dialog for the row's room, showing the session
 * balance and the room's uid, and passes a task that closes it. A row whose donid value equals the
 * user's id is ignored.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

/**
 * Opens the stake offer for the room, with the user's balance and the opponent's points.
 */
final class FreeCallClickListener extends ClickListener {
    final IncomingCallsRefresher owner;
    final PvpRoomInfo match;

    FreeCallClickListener(IncomingCallsRefresher client, PvpRoomInfo match) {
        super();
        owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            // Both sides are compared as strings: the donid value goes through String.valueOf
            // before it is matched against the stored user id.
            if (PetriGame.getSettings().getUserId().equals(String.valueOf(match.getDonidValue()))) {
                return false;
            }

            PetriGame.getWorld().showAlertDialog(match, String.valueOf(PetriGame.getAssets().getSession().getBalance()),
                    String.valueOf(match.getUid()), new FreeCallCancelTask(this));
        }

        return false;
    }
}
