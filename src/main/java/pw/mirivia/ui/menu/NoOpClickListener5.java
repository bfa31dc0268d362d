package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Ignores clicks. */
final class NoOpClickListener5 extends ClickListener {
    /** Owning popup. */
    private ColorPopup popup;

    /**
     * Creates click blocker.
     * @param popup owning popup
     */
    NoOpClickListener5(ColorPopup popup) {
        this.popup = popup;
    }

    /**
     * Takes clicks without doing anything.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
