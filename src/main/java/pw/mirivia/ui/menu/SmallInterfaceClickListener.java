package pw.mirivia.ui.menu;

/**
 * Flips the "small interface" option through the menu's toggleSmallInterface.
 */
final class SmallInterfaceClickListener implements Runnable {
    private SettingsMenu menu;

    SmallInterfaceClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; every click defers to the menu.
     */
    @Override
    public final void run() {
        menu.toggleSmallInterface();
    }
}
