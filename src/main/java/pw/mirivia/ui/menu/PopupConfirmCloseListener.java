/*
 * Handles clicks on the StickerWindow title. Only when the window has no set of its own and the
 * profile is logged in does it close the window and open the sticker panel. That is the same
 * condition under which the title shows its dots label; any other click is ignored.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

final class PopupConfirmCloseListener extends ClickListener {

    private StickerWindow popup;

    PopupConfirmCloseListener(StickerWindow popup) {
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(popup.stickerSet == null && PetriGame.getProfile().isLoggedIn()) {
            popup.remove();
            PetriGame.getWorld().showStickerPanel();
        }
    }
}
