package pw.mirivia.ui.menu;

/**
 * Switches the language to French through the menu's setLanguageFrench.
 */
final class FrenchClickListener implements Runnable {
    private SettingsMenu menu;

    FrenchClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the language switch to the menu on each press.
        menu.setLanguageFrench();
    }
}
