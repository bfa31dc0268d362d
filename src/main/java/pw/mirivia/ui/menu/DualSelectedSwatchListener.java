package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the dual selected swatch opens the colour picker through
 * the menu's pickDualSelectedColor.
 */
final class DualSelectedSwatchListener extends ClickListener {
    private SettingsMenu menu;

    DualSelectedSwatchListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Event and coordinates are ignored, so a completed click anywhere on the swatch opens the
        // picker.
        menu.pickDualSelectedColor();
    }
}
