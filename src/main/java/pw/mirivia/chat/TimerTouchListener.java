package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Takes touches on the challenge timer, so they do not reach the game; a click does nothing.
 */
final class TimerTouchListener
extends ClickListener {
    private GameHud owner;

    TimerTouchListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
