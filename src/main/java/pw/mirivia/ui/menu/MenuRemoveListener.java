/*
 * Click listener that calls remove() on the SettingsMenu it holds whenever the actor it is
 * attached to is clicked.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuRemoveListener extends ClickListener {
    private SettingsMenu menu;

    MenuRemoveListener(SettingsMenu m) {
        menu = m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.remove();
    }
}
