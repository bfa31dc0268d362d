/*
 * Runnable that calls remove on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class RemoveDialogTask implements Runnable {
    private SettingsMenu screen;

    RemoveDialogTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.remove();
    }
}
