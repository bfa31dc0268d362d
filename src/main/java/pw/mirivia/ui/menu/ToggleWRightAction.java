/*
 * Runnable that forwards each run to the settings menu's toggleWRight method.
 */
package pw.mirivia.ui.menu;

final class ToggleWRightAction implements Runnable {

    private SettingsMenu menu;

    ToggleWRightAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.toggleWRight();
    }
}
