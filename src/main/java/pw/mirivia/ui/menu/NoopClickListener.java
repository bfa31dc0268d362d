/*
 * Listener for BanDialog's panel with an empty clicked method, so panel clicks are handled without
 * running any dialog action.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoopClickListener extends ClickListener {
    private BanDialog owner;

    NoopClickListener(BanDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
