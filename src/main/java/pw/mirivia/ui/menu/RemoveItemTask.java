/*
 * Last step of MessageItem.remove()'s sequence: detaches the faded card without starting another
 * fade.
 */
package pw.mirivia.ui.menu;

final class RemoveItemTask implements Runnable {
    private MessageItem item;

    RemoveItemTask(MessageItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        this.item.detach();
    }

}
