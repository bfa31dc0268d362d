package pw.mirivia.ui.menu;

/**
 * Flips the "split by mouse" option through the menu's toggleSplitByMouse.
 */
final class SplitByMouseClickListener implements Runnable {
    private SettingsMenu menu;

    SplitByMouseClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; every click defers to the menu.
     */
    @Override
    public final void run() {
        menu.toggleSplitByMouse();
    }
}
