package pw.mirivia.ui.menu;

/**
 * Flips the "custom bombs colour" option through the menu's toggleCustomBombs.
 */
final class CustomBombsClickListener implements Runnable {
    private SettingsMenu menu;

    CustomBombsClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleCustomBombs.
        menu.toggleCustomBombs();
    }
}
