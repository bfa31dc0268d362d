/*
 * Click listener that calls toggleRussian on the settings menu for each click, rather than being a
 * Runnable like the other language toggles.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ToggleRussianClickListener extends ClickListener {

    private SettingsMenu menu;

    ToggleRussianClickListener(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        this.menu.toggleRussian();
    }
}
