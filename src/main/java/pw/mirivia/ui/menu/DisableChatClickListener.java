package pw.mirivia.ui.menu;

/**
 * Flips the "disable chat" option through the menu's toggleDisableChat.
 */
final class DisableChatClickListener implements Runnable {
    private SettingsMenu menu;

    DisableChatClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleDisableChat.
        menu.toggleDisableChat();
    }
}
