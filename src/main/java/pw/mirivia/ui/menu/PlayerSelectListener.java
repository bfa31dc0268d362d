/*
 * Click handler for a player row: it saves the skin's nick and password in settings and sets the
 * player cell name from the stored nickname. It then closes the chooser, which fires its close
 * callback, and brings the world to front.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

final class PlayerSelectListener
        extends ClickListener {

    private NickSkin info;
    private ChooseNameScreen owner;

    PlayerSelectListener(ChooseNameScreen owner, NickSkin info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().setNick(info.getNick());
        PetriGame.getSettings().setPassword(info.getPassword());

        PlayerCell.setName2(PetriGame.getSettings().getNickname());

        owner.remove();
        PetriGame.getWorld().bringToFront();

        // During a game the server gets the nickname and password read back from settings plus the
        // current skin name.
        if (PetriGame.getHud().isInGame()) {
            GameProtocol.sendPlayerInfo(
                    PetriGame.getSettings().getNickname(),
                    PetriGame.getSettings().getPassword(),
                    PetriGame.getSettings().getSkinName()
            );
        }
    }
}
