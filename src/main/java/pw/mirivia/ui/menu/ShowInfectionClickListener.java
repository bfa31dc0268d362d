package pw.mirivia.ui.menu;

/**
 * Flips the "infection display" option through the menu's toggleShowInfection.
 */
final class ShowInfectionClickListener implements Runnable {
    private SettingsMenu menu;

    ShowInfectionClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; every click defers to the menu.
     */
    @Override
    public final void run() {
        menu.toggleShowInfection();
    }
}
