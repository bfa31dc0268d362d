/*
 * Click listener that calls remove() on the ShopWindow it was built with, on every click.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DismissActorListener extends ClickListener {
    private ShopWindow actor;

    DismissActorListener(ShopWindow shopWindow) {
        this.actor = shopWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.actor.remove();
    }
}
