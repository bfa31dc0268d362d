/*
 * Click listener whose clicked body is empty; StickerWindow attaches it to its frame, so a click
 * there runs no action of its own.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FrameClickListener extends ClickListener {

    private StickerWindow popup;

    FrameClickListener(StickerWindow popup) {
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
