package pw.mirivia.ui.menu;

/**
 * Flips the "fast login" option through the menu's toggleFastLogin.
 */
final class FastLoginClickListener implements Runnable {
    private SettingsMenu menu;

    FastLoginClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleFastLogin();
    }
}
