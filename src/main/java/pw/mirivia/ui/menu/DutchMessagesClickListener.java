package pw.mirivia.ui.menu;

/**
 * Flips the "show Dutch messages" option through the menu's toggleDutchMessages.
 */
final class DutchMessagesClickListener implements Runnable {
    private SettingsMenu menu;

    DutchMessagesClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleDutchMessages();
    }
}
