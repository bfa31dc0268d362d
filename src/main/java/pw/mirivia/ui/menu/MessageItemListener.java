/*
 * Click listener on a MessageItem. When a touch is released, it starts a 0.1 s move one
 * card-height upward and removes the card. When the pointer enters the card, it restarts the
 * card's 5-second removal delay, so hovering keeps the message on screen. touchDown only passes
 * through to ClickListener.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MessageItemListener extends ClickListener {
    private MessageItem item;

    MessageItemListener(MessageItem item) {
        this.item = item;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x,
                                   float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y,
                              int pointer, int button) {
        // ClickListener.touchUp clears the pressed state first. Without that, MessageItem.remove()
        // would see isPressed() and refuse.
        super.touchUp(event, x, y, pointer, button);

        MessageItem item = this.item;
        float itemX = this.item.getX();
        // The target is the card's top edge, so the card rises by its height: y 10 with height 96
        // goes to 106.
        float itemY = this.item.getY() + this.item.getHeight();

        com.badlogic.gdx.scenes.scene2d.actions.MoveToAction moveAction =
                (com.badlogic.gdx.scenes.scene2d.actions.MoveToAction) com.badlogic.gdx.scenes.scene2d.actions.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.MoveToAction.class);
        moveAction.setPosition(itemX, itemY);
        moveAction.setDuration(0.1F);
        // A null interpolation makes the move linear.
        moveAction.setInterpolation((Interpolation) null);
        item.addAction(new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(moveAction));
        this.item.remove();
    }

    @Override
    public final void enter(InputEvent event, float x,
                            float y, int pointer, Actor fromActor) {
        // Restarting resets the delay's elapsed time, so the 5 s count begins again on every
        // entry.
        this.item.animations.restart();
        super.enter(event, x, y, pointer, fromActor);
    }
}
