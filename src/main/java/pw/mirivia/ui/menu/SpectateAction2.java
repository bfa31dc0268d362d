package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class SpectateAction2 implements Runnable {
    private MainMenu menu;

    SpectateAction2(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Switches the HUD to spectating, which is used to watch the game.
        PetriGame.getHud().setSpectating(true);
    }
}
