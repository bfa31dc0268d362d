package pw.mirivia.ui.menu;

/**
 * Flips the "show blob borders" option through the menu's toggleShowBlobBorders.
 */
final class ShowBlobBordersClickListener implements Runnable {
    private SettingsMenu menu;

    ShowBlobBordersClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; each click defers the change to the menu.
     */
    @Override
    public final void run() {
        menu.toggleShowBlobBorders();
    }
}
