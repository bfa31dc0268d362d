package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the name font swatch opens the colour picker through the menu's pickNameFontColor.
 */
final class NameFontSwatchListener extends ClickListener {
    private SettingsMenu menu;

    NameFontSwatchListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Event and coordinates are ignored; a completed click anywhere on the swatch opens the
        // picker.
        menu.pickNameFontColor();
    }
}
