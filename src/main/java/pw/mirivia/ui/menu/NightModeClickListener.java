package pw.mirivia.ui.menu;

/**
 * Flips the "night mode" option through the menu's toggleNightMode.
 */
final class NightModeClickListener implements Runnable {
    private SettingsMenu menu;

    NightModeClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.toggleNightMode();
    }
}
