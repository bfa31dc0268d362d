/*
 * Click handler for a saved pair: the map key becomes the nickname and the value the password. It
 * then sets the player cell name from settings, closes the chooser and brings the world to front.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

import java.util.Map;

final class SkinSelectListener
        extends ClickListener {

    private Map.Entry entry;
    private ChooseNameScreen owner;

    SkinSelectListener(ChooseNameScreen owner, Map.Entry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().setNick((String) entry.getKey());
        PetriGame.getSettings().setPassword((String) entry.getValue());

        PlayerCell.setName2(PetriGame.getSettings().getNickname());

        owner.remove();
        PetriGame.getWorld().bringToFront();

        // During a game the server gets the stored nickname, password and current skin name.
        if (PetriGame.getHud().isInGame()) {
            GameProtocol.sendPlayerInfo(
                    PetriGame.getSettings().getNickname(),
                    PetriGame.getSettings().getPassword(),
                    PetriGame.getSettings().getSkinName()
            );
        }
    }
}
