package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * No operation - kliknięcie w menu
 */
final class NoOpClickListener2 extends ClickListener {

    /**
     * Kept but never read.
     */
    private MenuPanel owner;

    NoOpClickListener2(MenuPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
