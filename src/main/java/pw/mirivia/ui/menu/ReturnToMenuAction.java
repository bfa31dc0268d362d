package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Action of the BACK button the menu adds in PVP when there is no player cell. It opens the HUD
 * shop.
 */
final class ReturnToMenuAction implements Runnable {
    private MainMenu menu;

    ReturnToMenuAction(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        PetriGame.getHud().showShop();
    }
}
