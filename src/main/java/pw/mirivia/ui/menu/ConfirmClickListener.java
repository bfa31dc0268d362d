package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Runs the dialog's dismiss action, if any. */
final class ConfirmClickListener extends ClickListener {
    /** Owning dialog. */
    private ConfirmDialog owner;

    /**
     * Creates dismiss handler.
     * @param dialog owning dialog
     */
    ConfirmClickListener(ConfirmDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The dismiss action may be null; then an overlay click does nothing and the dialog stays
        // open.
        if (owner.dismissAction != null) {
            owner.dismissAction.run();
        }
    }
}
