package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Ignores clicks. */
final class StoreWindowClickBlocker extends ClickListener {
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates click blocker.
     * @param dialog owning dialog
     */
    StoreWindowClickBlocker(StoreDialog dialog) {
        // Attached to the window body; clicks on its buttons bubble here too and do nothing.
        owner = dialog;
    }

    /**
     * Empty handler that takes clicks without acting on them.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
