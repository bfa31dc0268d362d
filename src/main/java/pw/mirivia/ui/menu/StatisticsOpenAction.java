/*
 * Statistics-button action that reads the game info from the held GameScreen at press time and
 * asks the world to show that server's stats.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

final class StatisticsOpenAction implements Runnable {
   private GameScreen server;
   private MainMenuPanel menu;

   StatisticsOpenAction(MainMenuPanel menu, GameScreen server) {
      this.menu = menu;
      this.server = server;
   }

   @Override
   public final void run() {
      PetriGame.getWorld().showServerStats(this.server.getGameInfo());
   }
}
