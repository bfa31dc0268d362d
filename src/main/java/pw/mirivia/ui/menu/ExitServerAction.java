/*
 * Action for the PVP Back button in MainMenuPanel; it asks the HUD to show its main screen.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class ExitServerAction implements Runnable {
   private MainMenuPanel menu;

   ExitServerAction(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      PetriGame.getHud().showMainScreen();
   }
}
