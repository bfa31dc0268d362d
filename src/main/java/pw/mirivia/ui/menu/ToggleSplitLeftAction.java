/*
 * Runnable that forwards each run to the settings menu's toggleSplitLeft method.
 */
package pw.mirivia.ui.menu;

final class ToggleSplitLeftAction implements Runnable {

    private SettingsMenu menu;

    ToggleSplitLeftAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.toggleSplitLeft();
    }
}
