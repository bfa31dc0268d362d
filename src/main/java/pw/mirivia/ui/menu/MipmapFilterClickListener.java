package pw.mirivia.ui.menu;

/**
 * Flips the "mipmap filter" option through the menu's toggleMipmapFilter.
 */
final class MipmapFilterClickListener implements Runnable {
    private SettingsMenu menu;

    MipmapFilterClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleMipmapFilter();
    }
}
