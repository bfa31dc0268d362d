package pw.mirivia.ui.menu;

/**
 * Flips the "fullscreen" option through the menu's toggleFullscreen.
 */
final class FullscreenClickListener implements Runnable {
    private SettingsMenu menu;

    FullscreenClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleFullscreen();
    }
}
