/*
 * Runnable that calls setLanguageRussian on the settings menu it holds.
 */
package pw.mirivia.ui.menu;

final class ClearTask implements Runnable {
    private SettingsMenu screen;

    ClearTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.setLanguageRussian();
    }
}
