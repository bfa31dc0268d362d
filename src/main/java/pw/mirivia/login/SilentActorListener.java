/*
 * Click listener bound to a ShopWindow; clicked is empty, so clicks on its actor trigger no window
 * code.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SilentActorListener extends ClickListener {
    private ShopWindow actor;

    SilentActorListener(ShopWindow shopWindow) {
        this.actor = shopWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
