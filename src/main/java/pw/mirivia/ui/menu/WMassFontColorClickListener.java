package pw.mirivia.ui.menu;

/**
 * Flips the "W mass font colour" option through the menu's toggleWMassFontColor.
 */
final class WMassFontColorClickListener implements Runnable {
    private SettingsMenu menu;

    WMassFontColorClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // All toggle logic is the menu's; this listener keeps only the menu it was built with.
        menu.toggleWMassFontColor();
    }
}
