/*
 * Runnable that forwards each run to the settings menu's toggleEnglish method.
 */
package pw.mirivia.ui.menu;

final class ToggleEnglishAction implements Runnable {
    private SettingsMenu menu;

    ToggleEnglishAction(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.toggleEnglish();
    }
}
