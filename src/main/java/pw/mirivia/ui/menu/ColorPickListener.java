package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Notifies the callback and closes the popup when a color is selected. */
final class ColorPickListener extends ClickListener {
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
    ColorPickListener(ColorPopup popup, int colorIndex, Color color) {
        this.popup = popup;
        this.colorIndex = colorIndex;
        this.color = color;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The callback runs before the popup is removed, so it still sees the popup attached; a
        // null callback throws here and the popup stays open.
        popup.callback.onColorPicked(colorIndex, color);
        // The popup closes after every pick, so only one color can be chosen per opening.
        popup.remove();
    }
}
