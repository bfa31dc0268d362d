/*
 * Removes the sticker panel on click and does nothing else; StickerPanel.onOpened attaches it to
 * the title button in master mode.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissListener extends ClickListener {

    private StickerPanel panel;

    DismissListener(StickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.remove();
    }
}
