package pw.mirivia.ui.menu;

/**
 * Flips the "luch colour" option through the menu's toggleLuchColor.
 */
final class LuchColorClickListener implements Runnable {
    private SettingsMenu menu;

    LuchColorClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleLuchColor();
    }
}
