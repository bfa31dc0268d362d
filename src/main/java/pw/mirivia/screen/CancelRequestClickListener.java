/*
 * Opens a yes/no dialog about cancelling the call to the clicked room's player when the primary
 * button is pressed; the outgoing-call panel attaches it to the cancel button it shows for the
 * pending match.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

final class CancelRequestClickListener extends ClickListener {
    
    private OutgoingCallsRefresher owner;
    private PvpRoomInfo match;
    
    CancelRequestClickListener(OutgoingCallsRefresher ocr, PvpRoomInfo match) {
        super();
        owner = ocr;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            // A room whose id matches the local user's id is the user's own entry, so a press
            // there does nothing.
            if (PetriGame.getSettings().getUserId().equals(String.valueOf(match.getDonidValue()))) {
                return false;
            }

            PetriGame.getWorld().showDialog(TextKey.PVP_CANCEL_REQUEST.get(), TextKey.PVP_CANCEL_REQUEST_EXT.get() + match.getDisplayName() + "?",
                    TextKey.YES.get(), TextKey.NO.get(), new CancelRequestConfirmTask(this), new CancelRequestDismissTask(this), null);
        }

        return false;
    }
}
