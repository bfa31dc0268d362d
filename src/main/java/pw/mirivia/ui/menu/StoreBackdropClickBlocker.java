package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Ignores clicks. */
final class StoreBackdropClickBlocker extends ClickListener {
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates click blocker.
     * @param dialog owning dialog
     */
    StoreBackdropClickBlocker(StoreDialog dialog) {
        // StoreDialog attaches this to its full-screen backdrop, so any click outside the window
        // lands here.
        owner = dialog;
    }

    /**
     * Empty on purpose: the click is taken here and nothing else runs.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
