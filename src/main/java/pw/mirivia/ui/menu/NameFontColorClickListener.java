package pw.mirivia.ui.menu;

/**
 * Flips the "name font colour" option through the menu's toggleNameFontColor.
 */
final class NameFontColorClickListener implements Runnable {
    private SettingsMenu menu;

    NameFontColorClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleNameFontColor();
    }
}
