/*
 * Runnable that, each time it runs, calls setLanguageEnglish on the SettingsMenu it was given.
 */
package pw.mirivia.ui.menu;

final class MenuRefreshAction implements Runnable {
    private SettingsMenu menu;

    MenuRefreshAction(SettingsMenu m) {
        menu = m;
    }

    @Override
    public void run() {
        menu.setLanguageEnglish();
    }
}
