package pw.mirivia.chat;

/**
 * Press action of the coords button; it shares the own coordinates in the chat.
 */
final class ShowTitleRunnable implements Runnable {
    private GameHud owner;

    ShowTitleRunnable(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Nothing is passed in, so the protocol supplies the coordinates itself.
        pw.mirivia.network.GameProtocol.sendCoordinates();
    }
}
