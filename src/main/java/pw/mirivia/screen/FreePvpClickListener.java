/*
 * Offers a free PvP match with the clicked room's player: a primary-button press opens a yes/no
 * dialog whose answers run FreePvpConfirmTask or FreePvpDismissTask.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;

final class FreePvpClickListener extends ClickListener {
    /**
     * Package-private and final because FreePvpConfirmTask reads both fields to record the pending
     * match and send the request.
     */
    final OutgoingCallsRefresher owner;
    final PvpRoomInfo match;

    FreePvpClickListener(OutgoingCallsRefresher ocr, PvpRoomInfo match) {
        super();
        this.owner = ocr;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            // A press on the user's own row opens nothing.
            if (PetriGame.getSettings().getUserId().equals(String.valueOf(this.match.getDonidValue()))) {
                return false;
            }

            PetriGame.getWorld().showDialog(TextKey.PVP_SIMPLE_MATCH.get(), TextKey.PVP_DO_YOU_WANT_FREE_PVP.get(),
                    TextKey.YES.get(), TextKey.NO.get(), new FreePvpConfirmTask(this), new FreePvpDismissTask(this), null);
        }

        return false;
    }
}
