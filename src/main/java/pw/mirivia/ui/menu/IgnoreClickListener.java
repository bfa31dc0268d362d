/*
 * Keeps an InfoDialog reference. Its clicked override has an empty body, so any click it receives
 * leads to nothing further.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that swallows but ignores clicks
 */
final class IgnoreClickListener extends ClickListener {
    private InfoDialog menu;

    IgnoreClickListener(InfoDialog menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

    }
}
