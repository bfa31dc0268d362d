package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Ignores clicks. */
final class ColorPopupWindowClickBlocker extends ClickListener {
    /** Owning popup. */
    private ColorPopup popup;

    /**
     * Creates click blocker.
     * @param popup owning popup
     */
    ColorPopupWindowClickBlocker(ColorPopup popup) {
        // A tap on the window between swatches ends here; the swatches have their own listeners,
        // which are added later.
        this.popup = popup;
    }

    /**
     * Takes clicks without doing anything.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
