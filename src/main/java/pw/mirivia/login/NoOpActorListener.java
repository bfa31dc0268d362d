/*
 * Click listener holding a ShopWindow; its clicked body is empty, so clicks on its actor run no
 * window code.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpActorListener extends ClickListener {
    private ShopWindow actor;

    NoOpActorListener(ShopWindow shopWindow) {
        this.actor = shopWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
