package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

/**
 * A click on the daily-quest timer opens the quest's status.
 */
final class TimerTouchListener
extends ClickListener {
    private GameHud owner;

    TimerTouchListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The click position is ignored, so a click anywhere on the timer opens the status.
        PetriGame.getWorld().showScore();
    }
}
