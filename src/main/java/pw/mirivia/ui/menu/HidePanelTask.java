/*
 * Runnable that calls setLanguageDutch on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class HidePanelTask implements Runnable {
    private SettingsMenu screen;

    HidePanelTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.setLanguageDutch();
    }
}
