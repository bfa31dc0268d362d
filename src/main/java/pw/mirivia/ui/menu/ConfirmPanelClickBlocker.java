package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Swallows clicks on the panel. */
final class ConfirmPanelClickBlocker extends ClickListener {
    /** Owning dialog. */
    private ConfirmDialog owner;

    /**
     * Creates click blocker.
     * @param dialog owning dialog
     */
    ConfirmPanelClickBlocker(ConfirmDialog dialog) {
        // ClickListener accepts the touch-down itself, so a tap on the panel is handled by this
        // listener.
        owner = dialog;
    }

    /**
     * Left empty so that the accepted tap changes nothing.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
