package pw.mirivia.ui.menu;

/**
 * Flips the "bomb rotation" option through the menu's toggleBombRotation.
 */
final class BombRotationClickListener implements Runnable {
    private SettingsMenu menu;

    BombRotationClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleBombRotation.
        menu.toggleBombRotation();
    }
}
