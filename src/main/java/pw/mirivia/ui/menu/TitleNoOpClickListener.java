/*
 * Listener attached to a menu's title label; its clicked handler is empty, so tapping the title
 * leaves the panel unchanged.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Ignores clicks on the menu title
 */
final class TitleNoOpClickListener extends ClickListener {

    private ScrollableMenuPanel panel;

    TitleNoOpClickListener(final ScrollableMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
    }
}
