/*
 * Listener attached to the footer image beneath the menu's scroll area; clicking it runs an empty
 * handler, so the panel stays open.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Ignores clicks on the bottom part of the menu
 */
final class CloseButtonNoOpClickListener extends ClickListener {

    private ScrollableMenuPanel panel;

    CloseButtonNoOpClickListener(final ScrollableMenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
    }
}
