/*
 * Click listener with an empty clicked body; StickerWindow attaches it to the inner frame, not the
 * glow actor, so clicks there start nothing.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GlowClickListener extends ClickListener {

    private StickerWindow popup;

    GlowClickListener(StickerWindow popup) {
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
