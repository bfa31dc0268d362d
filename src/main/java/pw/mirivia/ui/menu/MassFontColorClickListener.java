package pw.mirivia.ui.menu;

/**
 * Flips the "mass font colour" option through the menu's toggleMassFontColor.
 */
final class MassFontColorClickListener implements Runnable {
    private SettingsMenu menu;

    MassFontColorClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleMassFontColor();
    }
}
