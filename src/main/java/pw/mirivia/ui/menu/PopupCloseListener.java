/*
 * Removes the StickerWindow when clicked. It is attached to the oversized glow backdrop behind the
 * frame, so clicking around the window closes it.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupCloseListener extends ClickListener {

    private StickerWindow popup;

    PopupCloseListener(StickerWindow popup) {
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        popup.remove();
    }
}
