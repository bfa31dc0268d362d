package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;

/** Callback interface for color selection in ColorPopup. */
public interface ColorCallback {
    /**
     * Called when a color is chosen from the popup.
     * @param colorIdx index of the selected color
     * @param chosenColor the actual color object
     */
    void onColorPicked(int colorIdx, Color chosenColor);
}
