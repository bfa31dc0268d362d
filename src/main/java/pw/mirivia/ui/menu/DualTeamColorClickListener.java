package pw.mirivia.ui.menu;

/**
 * Flips the "dual team colour" option through the menu's toggleDualTeamColor.
 */
final class DualTeamColorClickListener implements Runnable {
    private SettingsMenu menu;

    DualTeamColorClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Delegates the flip to the menu on each press.
        menu.toggleDualTeamColor();
    }
}
