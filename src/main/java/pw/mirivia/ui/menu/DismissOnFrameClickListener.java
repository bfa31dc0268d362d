/*
 * Removes the sticker panel on click, exactly as DismissListener does; StickerPanel.onOpened
 * attaches it to the close button in master mode.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissOnFrameClickListener extends ClickListener {

    private StickerPanel panel;

    DismissOnFrameClickListener(StickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.remove();
    }
}
