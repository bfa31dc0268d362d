package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shows the timer tooltip only while the pointer is over the green bar, like ToggleHoverListener
 * does for the goldenrod one.
 */
final class ViewHoverListener
extends ClickListener {
    private GameHud owner;

    ViewHoverListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);
        owner.timerLabel.setVisible(true);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        owner.timerLabel.setVisible(false);
    }
}
