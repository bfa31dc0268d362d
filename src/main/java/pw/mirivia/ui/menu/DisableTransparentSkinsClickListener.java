package pw.mirivia.ui.menu;

/**
 * Flips the "disable transparent skins" option through the menu's toggleDisableTransparentSkins.
 */
final class DisableTransparentSkinsClickListener implements Runnable {
    private SettingsMenu menu;

    DisableTransparentSkinsClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Holds no state of its own; each run simply asks the menu to
        // toggleDisableTransparentSkins once.
        menu.toggleDisableTransparentSkins();
    }
}
