package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the mass font swatch opens the colour picker through the menu's pickMassFontColor.
 */
final class MassFontSwatchListener extends ClickListener {
    private SettingsMenu menu;

    MassFontSwatchListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Event and coordinates are ignored; a completed click anywhere on the swatch opens the
        // picker.
        menu.pickMassFontColor();
    }
}
