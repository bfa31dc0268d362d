package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Notifies the callback and closes the popup when a color is selected. */
final class GrayPickListener extends ClickListener {
    /** Owning popup. */
    private ColorPopup popup;
    /** Selected color index. */
    private int colorIndex;
    /** Selected color value. */
    private Color color;

    /**
     * Creates color pick handler.
     * @param popup owning popup
     * @param colorIndex selected index
     * @param color selected color
     */
    GrayPickListener(ColorPopup popup, int colorIndex, Color color) {
        // popup.callback is read at click time, so a callback replaced after construction is the
        // one notified.
        this.popup = popup;
        this.colorIndex = colorIndex;
        // Kept as passed, not copied, so later changes to this Color object reach the callback.
        this.color = color;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Passes both the index and the color; the callback runs first, and the popup is removed
        // only if it returns normally.
        popup.callback.onColorPicked(colorIndex, color);
        // Closes the popup after the pick has been reported.
        popup.remove();
    }
}
