/*
 * Backdrop click listener for WrongMpDialog: when clicked, it reads the dialog's onDismiss and
 * runs it, or does nothing if none was given.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissClickListener extends ClickListener {
    private WrongMpDialog owner;

    DismissClickListener(WrongMpDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (owner.onDismiss != null) {
            owner.onDismiss.run();
        }
    }
}
