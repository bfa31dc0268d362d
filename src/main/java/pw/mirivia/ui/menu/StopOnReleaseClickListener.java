package pw.mirivia.ui.menu;

/**
 * Flips the "stop on release" option through the menu's toggleStopOnRelease.
 */
final class StopOnReleaseClickListener implements Runnable {
    private SettingsMenu menu;

    StopOnReleaseClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; every click defers to the menu.
     */
    @Override
    public final void run() {
        menu.toggleStopOnRelease();
    }
}
