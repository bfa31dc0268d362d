package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Ignores clicks. */
final class StoreTitleClickBlocker extends ClickListener {
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates click blocker.
     * @param dialog owning dialog
     */
    StoreTitleClickBlocker(StoreDialog dialog) {
        // StoreDialog attaches this to the title label, so title clicks trigger nothing.
        owner = dialog;
    }

    /**
     * Does nothing, so a click reaching this actor is consumed here and triggers no other action.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
