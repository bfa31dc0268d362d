/*
 * Backdrop click listener for BanDialog: it reads the dialog's onDismiss at click time and runs
 * it, doing nothing when it is null.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ButtonClickListener extends ClickListener {
    private BanDialog owner;

    ButtonClickListener(BanDialog dialog) {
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
