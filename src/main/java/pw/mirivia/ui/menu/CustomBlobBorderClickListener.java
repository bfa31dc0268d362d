package pw.mirivia.ui.menu;

/**
 * Flips the "custom blob border colour" option through the menu's toggleCustomBlobBorder.
 */
final class CustomBlobBorderClickListener implements Runnable {
    private SettingsMenu menu;

    CustomBlobBorderClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Holds no state; each run simply asks the menu to toggleCustomBlobBorder once.
        menu.toggleCustomBlobBorder();
    }
}
