package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Closes a menu when a player taps on the background around it
 */
final class BackgroundCloseClickListener extends ClickListener {

    private ScrollableMenuPanel panel;

    BackgroundCloseClickListener(final ScrollableMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Closes the menu by removing the whole panel from its parent.
        this.panel.remove();
    }
}
