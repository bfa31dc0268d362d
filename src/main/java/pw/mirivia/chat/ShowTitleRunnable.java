package pw.mirivia.chat;

/**
 * Press action of the coords button; it shows or hides the coordinates popup.
 */
final class ShowTitleRunnable implements Runnable {
    private GameHud owner;

    ShowTitleRunnable(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.toggleMiniMap();
    }
}
