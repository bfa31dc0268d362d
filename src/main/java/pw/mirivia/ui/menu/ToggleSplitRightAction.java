/*
 * Runnable that forwards each run to the settings menu's toggleSplitRight method.
 */
package pw.mirivia.ui.menu;

final class ToggleSplitRightAction implements Runnable {

    private SettingsMenu menu;

    ToggleSplitRightAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.toggleSplitRight();
    }
}
