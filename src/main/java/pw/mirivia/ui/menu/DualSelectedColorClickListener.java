package pw.mirivia.ui.menu;

/**
 * Flips the "dual selected colour" option through the menu's toggleDualSelectedColor.
 */
final class DualSelectedColorClickListener implements Runnable {
    private SettingsMenu menu;

    DualSelectedColorClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Runs on each press of the option; the menu performs the flip itself.
        menu.toggleDualSelectedColor();
    }
}
