package pw.mirivia.ui.menu;

/**
 * Flips the "smooth blobs disappearance" option through the menu's toggleSmoothBlobs.
 */
final class SmoothBlobsClickListener implements Runnable {
    private SettingsMenu menu;

    SmoothBlobsClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; every click defers to the menu.
     */
    @Override
    public final void run() {
        menu.toggleSmoothBlobs();
    }
}
