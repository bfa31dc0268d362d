package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the dual team swatch opens the colour picker through the menu's pickDualTeamColor.
 */
final class DualTeamSwatchListener extends ClickListener {
    private SettingsMenu menu;

    DualTeamSwatchListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Event and coordinates are ignored; a completed click anywhere on the swatch opens the
        // picker.
        menu.pickDualTeamColor();
    }
}
