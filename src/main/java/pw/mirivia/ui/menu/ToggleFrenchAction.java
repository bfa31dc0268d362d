/*
 * Runnable that forwards each run to the settings menu's toggleFrench method.
 */
package pw.mirivia.ui.menu;

final class ToggleFrenchAction implements Runnable {
    private SettingsMenu menu;

    ToggleFrenchAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.toggleFrench();
    }
}
