package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.core.PetriGame;

/**
 * Stores the picked colour as the luch colour, then resyncs the menu's options.
 * The id is ignored.
 */
final class LuchColorPickedListener implements ColorCallback {
    private SettingsMenu menu;

    LuchColorPickedListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onColorPicked(int id, Color color) {
        // Stored first, so syncOptions afterwards sees the new luch colour.
        PetriGame.getSettings().setLuchColor(color);
        menu.syncOptions();
    }
}
