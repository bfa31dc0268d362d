package pw.mirivia.ui.menu;

/**
 * Flips the "interactive chat" option through the menu's toggleInteractiveChat.
 */
final class InteractiveChatClickListener implements Runnable {
    private SettingsMenu menu;

    InteractiveChatClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press of the option.
        menu.toggleInteractiveChat();
    }
}
