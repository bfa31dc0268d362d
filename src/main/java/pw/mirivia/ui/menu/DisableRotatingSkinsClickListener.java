package pw.mirivia.ui.menu;

/**
 * Flips the "disable rotating skins" option through the menu's toggleDisableRotatingSkins.
 */
final class DisableRotatingSkinsClickListener implements Runnable {
    private SettingsMenu menu;

    DisableRotatingSkinsClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Holds no state; each run simply asks the menu to toggleDisableRotatingSkins once.
        menu.toggleDisableRotatingSkins();
    }
}
