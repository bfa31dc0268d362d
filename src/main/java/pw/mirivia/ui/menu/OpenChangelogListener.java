package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

/**
 * Click listener on the version label at the menu's bottom-right corner. A click asks the world to
 * show its version alert.
 */
final class OpenChangelogListener extends ClickListener {
    private MainMenu menu;
    OpenChangelogListener(MainMenu menu) {
        this.menu = menu;
    }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        PetriGame.getWorld().showVersionAlert();
    }
}
