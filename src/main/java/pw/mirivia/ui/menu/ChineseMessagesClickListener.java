package pw.mirivia.ui.menu;

/**
 * Flips the "show Chinese messages" option through the menu's toggleChineseMessages.
 */
final class ChineseMessagesClickListener implements Runnable {
    private SettingsMenu menu;

    ChineseMessagesClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Holds no state; each run simply asks the menu to toggleChineseMessages once.
        menu.toggleChineseMessages();
    }
}
