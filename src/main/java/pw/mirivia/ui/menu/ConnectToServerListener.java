/*
 * Click listener that MainMenu attaches to the rating value label. A click asks the world to show
 * a title made from the stats text of the GameServer passed in at construction.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

final class ConnectToServerListener extends ClickListener {
    private GameServer profile;
    private MainMenu menu;
    ConnectToServerListener(MainMenu menu, GameServer profile) {
        this.menu = menu;
        this.profile = profile;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
       PetriGame.getWorld().showTitle(profile.getStats());
    }
}
