package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Takes touches on the green percentage bar, so they do not reach the game; a click does nothing.
 */
final class LoadGameListener
extends ClickListener {
    private GameHud owner;

    LoadGameListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
