/*
 * Runnable that calls toggleDisableChat on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleShowChatTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowChatTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleDisableChat();
    }
}
