package pw.mirivia.ui.menu;

/**
 * Flips the "feed by mouse" option through the menu's toggleFeedByMouse.
 */
final class FeedByMouseClickListener implements Runnable {
    private SettingsMenu menu;

    FeedByMouseClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleFeedByMouse();
    }
}
