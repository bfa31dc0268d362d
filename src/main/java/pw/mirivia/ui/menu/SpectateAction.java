/*
 * Spectate-button action that sets the HUD to spectating, the counterpart of ConfirmNickAction
 * clearing it.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class SpectateAction implements Runnable {
   private MainMenuPanel menu;

   SpectateAction(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      PetriGame.getHud().setSpectating(true);
   }
}
