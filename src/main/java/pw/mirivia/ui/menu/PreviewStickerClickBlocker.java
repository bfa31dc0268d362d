/*
 * Empty click listener that StickerWindow puts on sticker images when previewing a given set, in
 * place of the slot-selecting press action.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PreviewStickerClickBlocker extends ClickListener {

    private StickerWindow popup;

    PreviewStickerClickBlocker(StickerWindow popup) {
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
