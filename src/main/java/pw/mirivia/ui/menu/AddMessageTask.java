/*
 * Runs on the render thread through Tasks.postToRender from MessagePanel.addMessage, and puts one
 * prepared MessageItem into the panel's stack. When a user object is set, it first removes an
 * older message tagged with that same object. When the stack is full, it removes the oldest item.
 * It then builds the new item and slides it into the next free slot below the others. The slot is
 * set by how many items the panel's messages array holds at that moment.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

final class AddMessageTask implements Runnable {
    private Object userObject;
    private CharSequence text;
    private MessageItem message;
    private MessagePanel panel;

    AddMessageTask(MessagePanel panel, Object userObject, CharSequence text, MessageItem message) {
        this.panel = panel;
        this.userObject = null;
        this.text = text;
        this.message = message;
    }

    @Override
    public final void run() {
        // With a user object set, the first listed message carrying that same object, compared by
        // reference, is removed before anything is added.
        if(this.userObject != null) {
            for(int i = 0; i < panel.messages.size; ++i) {
                try {
                    Actor item = (Actor) this.panel.messages.get(i);
                    if (item.getUserObject() == this.userObject) {
                        item.remove();
                        break;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Gdx.app.error("Bad index", "@ 6");
                }
            }
        }

        // A null text stops here, after any removal, so nothing is built or added.
        if(this.text == null) {
            return;
        }

        // The panel keeps at most ITEMS (3) messages. When it is full, the oldest at index 0 is
        // removed. Its remove() calls removeMessage, which shortens the array and slides the rest
        // up. A pressed oldest item refuses removal.
        if(this.panel.messages.size >= MessagePanel.ITEMS && this.panel.messages.size > 0) {
            ((MessageItem) this.panel.messages.get(0)).remove();
        }

        // build() must come first because it sets the height, 96, used for the offset below.
        this.message.build();
        this.message.setPosition(this.panel.getWidth() / 2.0F, this.panel.getHeight() - 5.0F, Align.top);
        // The item is shifted down one slot per listed message. With two listed, it moves by 2 ×
        // (96 + 5) = 202.
        this.message.moveBy(0.0F, -(this.message.getHeight() + 5.0F) * this.panel.messages.size);
        this.panel.messages.add(this.message);
        this.panel.addActor(this.message);
    }
}
