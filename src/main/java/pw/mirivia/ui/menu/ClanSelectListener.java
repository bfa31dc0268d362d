/*
 * Click handler for a clan row: it saves the clan prefix followed by the literal text "name" as
 * the nickname, together with the clan's password. It then sets the player cell name from
 * settings, closes the chooser and brings the world to front.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Clan;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

final class ClanSelectListener
        extends ClickListener {

    private Clan entry;
    private ChooseNameScreen owner;

    ClanSelectListener(ChooseNameScreen owner, Clan entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().setNick(entry.getClanPrefix() + "name");
        PetriGame.getSettings().setPassword(entry.getPassword());

        PlayerCell.setName2(PetriGame.getSettings().getNickname());

        owner.remove();
        PetriGame.getWorld().bringToFront();

        // Player info goes to the server only during a game, using the nickname and password read
        // back from settings plus the current skin name.
        if (PetriGame.getHud().isInGame()) {
            GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(),
                            PetriGame.getSettings().getPassword(),
                            PetriGame.getSettings().getSkinName());
        }
    }
}
