package pw.mirivia.ui.menu;

/**
 * Flips the "show Russian messages" option through the menu's toggleRussian.
 */
final class RussianMessagesClickListener implements Runnable {
    private SettingsMenu menu;

    RussianMessagesClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; each click defers the change to the menu.
     */
    @Override
    public final void run() {
        menu.toggleRussian();
    }
}
