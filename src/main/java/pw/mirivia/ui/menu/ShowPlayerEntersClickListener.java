package pw.mirivia.ui.menu;

/**
 * Flips the "show player enters" option through the menu's toggleShowPlayerEnters.
 */
final class ShowPlayerEntersClickListener implements Runnable {
    private SettingsMenu menu;

    ShowPlayerEntersClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; each click defers the change to the menu.
     */
    @Override
    public final void run() {
        menu.toggleShowPlayerEnters();
    }
}
