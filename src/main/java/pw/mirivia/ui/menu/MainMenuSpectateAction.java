/*
 * Spectate button action. It switches the HUD to spectating and leaves the menu itself untouched.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class MainMenuSpectateAction implements Runnable {
    private MainMenu menu;

    MainMenuSpectateAction(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        PetriGame.getHud().setSpectating(true);
    }
}
