package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards any click on its actor to SettingsMenu.remove and ignores the coordinates.
 */
final class ExitClickListener2 extends ClickListener {
    private SettingsMenu screen;

    ExitClickListener2(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.remove();
    }
}
