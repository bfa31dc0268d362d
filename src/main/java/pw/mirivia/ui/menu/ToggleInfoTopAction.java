/*
 * Runnable that puts the settings menu's info line on top by passing true.
 */
package pw.mirivia.ui.menu;

final class ToggleInfoTopAction implements Runnable {
    private SettingsMenu menu;

    ToggleInfoTopAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.setInfoLineOnTop(true);
    }
}
