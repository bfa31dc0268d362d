/*
 * Click listener that, on a click, asks the game world from PetriGame to hide its status display.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

final class ExitClickListener extends ClickListener {
    private InfoDialog menu;

    ExitClickListener(InfoDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The stored InfoDialog is not consulted here.
        PetriGame.getWorld().hideStatus();
    }
}
