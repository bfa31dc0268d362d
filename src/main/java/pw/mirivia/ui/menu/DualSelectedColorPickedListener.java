package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.core.PetriGame;

/**
 * Stores the picked colour as the dual selected colour, then resyncs the menu's options.
 * The id is ignored.
 */
final class DualSelectedColorPickedListener implements ColorCallback {
    private SettingsMenu menu;

    DualSelectedColorPickedListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onColorPicked(int id, Color color) {
        // The setting is stored before syncOptions, so the resync reads the newly picked colour.
        PetriGame.getSettings().setDualSelectedColor(color);
        menu.syncOptions();
    }
}
