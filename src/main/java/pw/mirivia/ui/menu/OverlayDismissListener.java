/*
 * Click listener on StakeDialog's dimmed overlay. A click runs the dialog's onDismiss callback
 * when one is set. When it is null, the click does nothing.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OverlayDismissListener extends ClickListener {
    private StakeDialog dialog;

    OverlayDismissListener(StakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if(this.dialog.onDismiss != null) {
            this.dialog.onDismiss.run();
        }
    }
}
