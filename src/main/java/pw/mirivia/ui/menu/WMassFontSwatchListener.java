package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the W mass font swatch opens the colour picker through the menu's pickWMassFontColor.
 */
final class WMassFontSwatchListener extends ClickListener {
    private SettingsMenu menu;

    WMassFontSwatchListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // How the picker opens is up to the menu; the event and its x and y are never read.
        menu.pickWMassFontColor();
    }
}
