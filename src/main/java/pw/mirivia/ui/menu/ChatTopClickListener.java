package pw.mirivia.ui.menu;

/**
 * Moves the chat to the top.
 */
final class ChatTopClickListener implements Runnable {
    private SettingsMenu menu;

    ChatTopClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Passes true, the opposite of ChatBottomClickListener, through the one shared setter.
        menu.setChatOnTop(true);
    }
}
