/*
 * Runnable that moves the settings menu's info line to the bottom by passing false.
 */
package pw.mirivia.ui.menu;

final class ToggleInfoBottomAction implements Runnable {
    private SettingsMenu menu;

    ToggleInfoBottomAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.setInfoLineOnTop(false);
    }
}
