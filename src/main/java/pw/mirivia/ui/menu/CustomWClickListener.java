package pw.mirivia.ui.menu;

/**
 * Flips the "custom W colour" option through the menu's toggleCustomW.
 */
final class CustomWClickListener implements Runnable {
    private SettingsMenu menu;

    CustomWClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleCustomW.
        menu.toggleCustomW();
    }
}
