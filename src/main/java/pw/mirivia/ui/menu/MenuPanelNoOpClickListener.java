/*
 * Click listener built around a PvpStakeDialog whose clicked handler is empty, so an actor can
 * take clicks without any effect on that dialog.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click listener that does nothing when clicked
 */
final class MenuPanelNoOpClickListener extends ClickListener {

    private PvpStakeDialog panel;

    MenuPanelNoOpClickListener(final PvpStakeDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
    }
}
