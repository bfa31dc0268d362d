package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.core.PetriGame;

/**
 * Stores the picked colour as the background colour, then resyncs the menu's options.
 * The id is ignored.
 */
final class BackgroundColorPickedListener implements ColorCallback {
    private SettingsMenu menu;

    BackgroundColorPickedListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onColorPicked(int id, Color color) {
        PetriGame.getSettings().setBackgroundColor(color);
        menu.syncOptions();
    }
}
