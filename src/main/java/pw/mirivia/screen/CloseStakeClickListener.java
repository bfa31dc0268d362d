/*
 * A left-button press withdraws the stake posted under the user's id, then has the owner's screen
 * refresh the lobby stats. It returns false, so the press is never claimed.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

/**
 * Withdraws the public stake of the user's own room.
 */
final class CloseStakeClickListener extends ClickListener {
    private IncomingCallsRefresher owner;

    CloseStakeClickListener(IncomingCallsRefresher client) {
        super();
        owner = client;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            // The stored user id is a string, and parseInt throws NumberFormatException if it is
            // not a decimal integer.
            PetriGame.getAssets().getSession().sendCancelStake(Integer.parseInt(PetriGame.getSettings().getUserId()));
            owner.screen.refreshLobbyStats();
        }

        return false;
    }
}
