package pw.mirivia.ui.menu;

/**
 * Flips the "custom background colour" option through the menu's toggleCustomBackground.
 */
final class CustomBackgroundClickListener implements Runnable {
    private SettingsMenu menu;

    CustomBackgroundClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Holds no state; each run simply asks the menu to toggleCustomBackground once.
        menu.toggleCustomBackground();
    }
}
