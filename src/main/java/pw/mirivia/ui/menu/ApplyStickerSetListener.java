/*
 * Applies a clan skin listed by StickerPanel in master mode. When its row is clicked, the skin's
 * nick and password become the current settings and the player cell takes the new nickname. The
 * panel is then removed, and player info with the current skin name is sent to the server only
 * while a game is in progress.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

final class ApplyStickerSetListener extends ClickListener {

    private StickerPanel panel;
    private NickSkin stickerSet;

    ApplyStickerSetListener(StickerPanel panel, NickSkin stickerSet) {
        this.panel = panel;
        this.stickerSet = stickerSet;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().setNick(stickerSet.getNick());
        PetriGame.getSettings().setPassword(stickerSet.getPassword());
        PlayerCell.setName2(PetriGame.getSettings().getNickname());
        panel.remove();
        if (PetriGame.getHud().isInGame()) {
            GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(),
                    PetriGame.getSettings().getPassword(),
                    PetriGame.getSettings().getSkinName());
        }
    }
}
