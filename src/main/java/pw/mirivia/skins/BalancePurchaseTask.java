/*
 * Press action for a balance coin: it requests a balance refill from the player profile and then
 * brings the game world to the front.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class BalancePurchaseTask implements Runnable {

    private BalanceButton button;

    BalancePurchaseTask(BalanceButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        PetriGame.getProfile().requestBalanceRefill();
        PetriGame.getWorld().bringToFront();
    }

}
