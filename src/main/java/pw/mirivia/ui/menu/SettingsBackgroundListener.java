package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click on the settings backdrop performs no action.
 */
final class SettingsBackgroundListener extends ClickListener {
    private SettingsMenu menu;

    SettingsBackgroundListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Left empty, so a backdrop click is handled without changing any setting.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // do nothing
    }
}
