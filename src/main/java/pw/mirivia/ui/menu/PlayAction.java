/*
 * Back-button action of MainMenuPanel that chooses a destination from the settings and the server
 * mode. A test server shows the profile screen and closes the overlay, PVP shows the shop, and
 * otherwise the HUD shows either the main screen or this server.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

final class PlayAction implements Runnable {
   private GameScreen session;
   private MainMenuPanel menu;

   PlayAction(MainMenuPanel menu, GameScreen session) {
      this.menu = menu;
      this.session = session;
   }

   @Override
   public final void run() {
      if (PetriGame.getSettings().isTestServer()) {
         PetriGame.getHud().showProfileScreen();
         PetriGame.getHud().closeOverlay();
      } else if (this.session.getGameInfo().getMode().getId().equals("PVP")) {
         PetriGame.getHud().showShop();
      } else {
         // While a game runs, spectators go to the main screen and players to the server. The
         // second check rereads the flag, so a change made by showMainScreen decides it.
         if (PetriGame.getSettings().isGameRunning()) {
            if (PetriGame.getSettings().isSpectatorMode()) {
               PetriGame.getHud().showMainScreen();
            }

            if (!PetriGame.getSettings().isSpectatorMode()) {
               PetriGame.getHud().showServer(this.session.getGameInfo());
            }
         }

         // This is checked again rather than using else, so a game stopped by the calls above also
         // reaches showServer.
         if (!PetriGame.getSettings().isGameRunning()) {
            PetriGame.getHud().showServer(this.session.getGameInfo());
         }
      }
   }
}
