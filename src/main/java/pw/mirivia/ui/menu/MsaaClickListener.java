package pw.mirivia.ui.menu;

/**
 * Flips the "MSAA" option through the menu's toggleMsaa.
 */
final class MsaaClickListener implements Runnable {
    private SettingsMenu menu;

    MsaaClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleMsaa();
    }
}
