package pw.mirivia.ui.menu;

/**
 * Flips the "custom grid colour" option through the menu's toggleCustomGrid.
 */
final class CustomGridClickListener implements Runnable {
    private SettingsMenu menu;

    CustomGridClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleCustomGrid.
        menu.toggleCustomGrid();
    }
}
