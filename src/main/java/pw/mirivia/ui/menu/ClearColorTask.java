/*
 * First step of MessageItem.remove()'s fade-out sequence: sets the label's text color to
 * Color.CLEAR.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;

final class ClearColorTask implements Runnable {
    private MessageItem item;

    ClearColorTask(MessageItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        this.item.label.setTextColor(Color.CLEAR);
    }
}
