package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

/**
 * Strip of game messages along the top of the camera view, holding at most ITEMS at a time.
 */
public final class MessagePanel extends WidgetGroup {
    static final int ITEMS = 3;

    /**
     * Ordered, with an initial capacity of 3 to match ITEMS. Index 0 is the oldest message and
     * sits at the top.
     */
    Array messages = new Array(true, 3);

    public MessagePanel() {
    }

    @Override
    public final void toFront() {
        super.toFront();

        // The size and position are taken from the camera each time, so a change of viewport is
        // picked up when the panel comes to the front.
        OrthographicCamera camera = (OrthographicCamera) getStage().getCamera();
        this.setSize(camera.viewportWidth, 111.0F);
        this.setPosition(camera.position.x, camera.viewportHeight, Align.top);
    }

    /**
     * Adds a game message
     */
    public final Actor addMessage(CharSequence text) {
        MessagePanel panel = this;
        MessageItem message = new MessageItem(panel, text);
        message.setUserObject(null);
        // Building and adding the item are deferred to the render thread, because scene2d actors
        // are not thread-safe. The item is returned at once, before it is laid out.
        Tasks.postToRender(new AddMessageTask(panel, null, text, message));
        return message;
    }

    public final void clearMessages() {
        // Each remove() calls back into removeMessage and shrinks this array while the loop runs,
        // so the loop walks from the end. An item that is being pressed stays.
        for(int i = this.messages.size - 1; i >= 0; --i) {
            ((MessageItem) this.messages.get(i)).remove();
        }

    }

    /**
     * Drops the item from the list and animates the messages that follow it.
     */
    void removeMessage(MessageItem item) {
        for(int i = 0; i < this.messages.size; ++i) {
            if(this.messages.get(i) == item) {
                for(int j = i + 1; j < this.messages.size; ++j) {
                    Actor next = (Actor) this.messages.get(j);
                    next.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0.0F, next.getHeight() + 5.0F, 0.1F));
                }

                this.messages.removeIndex(i);
                // Steps back one place after removeIndex, so the element that has shifted into
                // slot i is checked as well.
                --i;
            }
        }
    }
}
