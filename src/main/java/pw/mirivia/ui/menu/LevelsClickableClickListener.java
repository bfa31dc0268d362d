package pw.mirivia.ui.menu;

/**
 * Flips the "clickable levels" option through the menu's toggleLevelsClickable.
 */
final class LevelsClickableClickListener implements Runnable {
    private SettingsMenu menu;

    LevelsClickableClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press of the option.
        menu.toggleLevelsClickable();
    }
}
