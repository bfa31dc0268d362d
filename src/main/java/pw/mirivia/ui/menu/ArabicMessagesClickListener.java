package pw.mirivia.ui.menu;

/**
 * Flips the "show Arabic messages" option through the menu's toggleArabicMessages.
 */
final class ArabicMessagesClickListener implements Runnable {
    private SettingsMenu menu;

    ArabicMessagesClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Holds no state; each run simply asks the menu to toggleArabicMessages once.
        menu.toggleArabicMessages();
    }
}
