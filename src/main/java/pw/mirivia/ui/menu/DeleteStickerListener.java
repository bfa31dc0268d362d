/*
 * Selects a sticker set when its icon is clicked. It sends the set id to the server, stores it on
 * the player cell and loads that set through the save store with the true flag. It then closes the
 * panel.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

final class DeleteStickerListener extends ClickListener {

    private StickerPanel panel;
    private StickerSet sticker;

    DeleteStickerListener(StickerPanel panel, StickerSet sticker) {
        this.panel = panel;
        this.sticker = sticker;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameProtocol.sendValueB(sticker.getId());
        PlayerCell.setStickerSetId(sticker.getId());
        PetriGame.getSaveStore().loadStickerSet(sticker.getId(), true);
        panel.remove();
    }
}
