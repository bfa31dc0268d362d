/*
 * Runnable that calls toFront on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ReloadPanelTask implements Runnable {
    private SettingsMenu screen;

    ReloadPanelTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toFront();
    }
}
