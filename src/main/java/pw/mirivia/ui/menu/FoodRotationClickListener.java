package pw.mirivia.ui.menu;

/**
 * Flips the "food rotation" option through the menu's toggleFoodRotation.
 */
final class FoodRotationClickListener implements Runnable {
    private SettingsMenu menu;

    FoodRotationClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleFoodRotation();
    }
}
