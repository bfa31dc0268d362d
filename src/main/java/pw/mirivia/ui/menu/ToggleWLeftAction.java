/*
 * Runnable that forwards each run to the settings menu's toggleWLeft method.
 */
package pw.mirivia.ui.menu;

final class ToggleWLeftAction implements Runnable {

    private SettingsMenu menu;

    ToggleWLeftAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.toggleWLeft();
    }
}
