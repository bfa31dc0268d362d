package pw.mirivia.ui.menu;

/**
 * Flips the "custom food colour" option through the menu's toggleCustomFood.
 */
final class CustomFoodClickListener implements Runnable {
    private SettingsMenu menu;

    CustomFoodClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleCustomFood.
        menu.toggleCustomFood();
    }
}
