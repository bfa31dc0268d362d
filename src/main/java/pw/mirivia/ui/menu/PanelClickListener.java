/*
 * Listener for WrongMpDialog's panel whose clicked method is empty, so panel clicks are handled
 * but trigger no dialog action.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelClickListener extends ClickListener {
    private WrongMpDialog owner;

    PanelClickListener(WrongMpDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
