package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.core.PetriGame;

/**
 * Stores the picked colour as the food colour, then resyncs the menu's options.
 * The id is ignored.
 */
final class FoodColorPickedListener implements ColorCallback {
    private SettingsMenu menu;

    FoodColorPickedListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onColorPicked(int id, Color color) {
        PetriGame.getSettings().setFoodColor(color);
        menu.syncOptions();
    }
}
