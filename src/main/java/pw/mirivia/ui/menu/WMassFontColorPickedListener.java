package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.core.PetriGame;

/**
 * Stores the picked colour as the W mass font colour, then resyncs the menu's options.
 * The id is ignored.
 */
final class WMassFontColorPickedListener implements ColorCallback {
    private SettingsMenu menu;

    WMassFontColorPickedListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onColorPicked(int id, Color color) {
        PetriGame.getSettings().setWMassFontColor(color);
        // Resynced after the store, so the menu's rows show the colour just saved and not the old
        // one.
        menu.syncOptions();
    }
}
