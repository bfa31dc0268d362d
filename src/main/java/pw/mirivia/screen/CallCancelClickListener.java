/*
 * Asks the user to confirm cancelling a PvP call when a row's cancel button is pressed with the
 * primary button, and hands the yes and no answers to CallCancelConfirmTask and
 * CallCancelDismissTask.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

final class CallCancelClickListener extends ClickListener {
    private IncomingCallsRefresher owner;
    private PvpRoomInfo match;
    
    CallCancelClickListener(IncomingCallsRefresher client, PvpRoomInfo match) {
        super();
        owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            PetriGame.getSettings().getUserId().equals(String.valueOf(match.getDonidValue()));

            // The name in the question prefers the lobby's pending match, so cancelling from any
            // row names the player who was actually called; the clicked room's name is used only
            // when nothing is pending.
            String opp = match.getDisplayName();
            if (owner.screen.pendingMatch != null) {
                opp = owner.screen.pendingMatch.getDisplayName();
            }

            PetriGame.getWorld().showDialog(TextKey.PVP_CANCEL_REQUEST.get(), TextKey.PVP_CANCEL_REQUEST_EXT.get() + opp + "?",
                    TextKey.YES.get(), TextKey.NO.get(), new CallCancelConfirmTask(this), new CallCancelDismissTask(this), null);
        }

        return false;
    }
}
