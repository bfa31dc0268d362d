/*
 * Forwards each click on the actor it is attached to straight to SettingsMenu.onOptionTenClicked,
 * with no event data or coordinates.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuOptionTenListener extends ClickListener {
    private SettingsMenu menu;

    MenuOptionTenListener(SettingsMenu m) {
        menu = m;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.onOptionTenClicked();
    }
}
