/*
 * Colour-picker callback that stores the chosen colour as the bombs colour, then calls syncOptions
 * so the menu reads the new value; the id is ignored.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.core.PetriGame;

final class ColorSelectDTask implements ColorCallback {
    private SettingsMenu screen;

    ColorSelectDTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void onColorPicked(int id, Color color) {
        PetriGame.getSettings().setBombsColor(color);
        screen.syncOptions();
    }
}
