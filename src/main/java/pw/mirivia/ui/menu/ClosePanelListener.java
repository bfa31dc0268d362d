/*
 * Closes the sticker panel and then opens the shop. StickerPanel attaches it to the title bar
 * outside master mode once the player's name is found.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

final class ClosePanelListener extends ClickListener {

    private StickerPanel panel;

    ClosePanelListener(StickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.remove();
        PetriGame.getWorld().showShop();
    }
}
