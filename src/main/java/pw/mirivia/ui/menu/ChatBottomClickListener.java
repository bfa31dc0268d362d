package pw.mirivia.ui.menu;

/**
 * Moves the chat to the bottom.
 */
final class ChatBottomClickListener implements Runnable {
    private SettingsMenu menu;

    ChatBottomClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Passes false, the opposite of ChatTopClickListener, through the one shared setter.
        menu.setChatOnTop(false);
    }
}
