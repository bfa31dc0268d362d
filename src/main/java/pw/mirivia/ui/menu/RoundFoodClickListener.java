package pw.mirivia.ui.menu;

/**
 * Flips the "round food" option through the menu's toggleRoundFood.
 */
final class RoundFoodClickListener implements Runnable {
    private SettingsMenu menu;

    RoundFoodClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; every click leaves the change to the menu.
     */
    @Override
    public final void run() {
        menu.toggleRoundFood();
    }
}
