package pw.mirivia.ui.menu;

/**
 * Flips the "disable grid" option through the menu's toggleDisableGrid.
 */
final class DisableGridClickListener implements Runnable {
    private SettingsMenu menu;

    DisableGridClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleDisableGrid.
        menu.toggleDisableGrid();
    }
}
