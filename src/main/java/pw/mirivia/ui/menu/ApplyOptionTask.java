/*
 * Runnable that calls applyOption on the settings menu it was built with.
 */
package pw.mirivia.ui.menu;

final class ApplyOptionTask implements Runnable {
    private SettingsMenu screen;

    ApplyOptionTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.applyOption();
    }
}
