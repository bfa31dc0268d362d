package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Settings button action. It only asks the world to open the settings view.
 */
final class OpenSettingsAction implements Runnable {
    private MainMenu menu;
    OpenSettingsAction(MainMenu menu) {
        this.menu = menu;
    }
    @Override
    public final void run() {
        PetriGame.getWorld().openSettings();
    }
}
