package pw.mirivia.ui.menu;

/**
 * Flips the "food animation" option through the menu's toggleFoodAnimation.
 */
final class FoodAnimationClickListener implements Runnable {
    private SettingsMenu menu;

    FoodAnimationClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleFoodAnimation();
    }
}
