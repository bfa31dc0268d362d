package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the luch swatch opens the colour picker through the menu's pickLuchColor.
 */
final class LuchSwatchListener extends ClickListener {
    private SettingsMenu menu;

    LuchSwatchListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Event and coordinates are ignored; any completed click on the swatch opens the picker.
        menu.pickLuchColor();
    }
}
