/*
 * Applies a saved login when its row is clicked. It copies the entry into the settings as nick and
 * password, gives the player cell the resulting nickname and closes the panel. Player info,
 * including the current skin name, is sent to the server only while the HUD reports a game in
 * progress.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

final class ApplyEntryListener extends ClickListener {

    private StickerPanel panel;
    /**
     * Key is the nickname and value the password, taken from the settings' saved-password map by
     * StickerPanel.
     */
    private Map.Entry<String, String> entry;

    ApplyEntryListener(StickerPanel panel, Map.Entry<String, String> entry) {
        this.panel = panel;
        this.entry = entry;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().setNick(entry.getKey());
        PetriGame.getSettings().setPassword(entry.getValue());
        PlayerCell.setName2(PetriGame.getSettings().getNickname());
        panel.remove();
        // Outside a game nothing is sent, so the new nick and password change only the local
        // settings.
        if (PetriGame.getHud().isInGame()) {
            GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(),
                    PetriGame.getSettings().getPassword(),
                    PetriGame.getSettings().getSkinName());
        }
    }
}
