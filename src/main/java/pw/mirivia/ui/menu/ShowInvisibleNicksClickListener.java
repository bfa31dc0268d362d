package pw.mirivia.ui.menu;

/**
 * Flips the "show invisible nicks" option through the menu's toggleShowInvisibleNicks.
 */
final class ShowInvisibleNicksClickListener implements Runnable {
    private SettingsMenu menu;

    ShowInvisibleNicksClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; each click defers the change to the menu.
     */
    @Override
    public final void run() {
        menu.toggleShowInvisibleNicks();
    }
}
