/*
 * Runnable that calls toggleShowMass on the settings menu it holds when run.
 */
package pw.mirivia.ui.menu;

final class ToggleShowMassTask implements Runnable {
    private SettingsMenu screen;

    ToggleShowMassTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.toggleShowMass();
    }
}
