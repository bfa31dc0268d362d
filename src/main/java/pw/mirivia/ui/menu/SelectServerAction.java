/*
 * Battle-rating button action that shows a world title made from the held server's stats text,
 * lower-cased using the default locale.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

final class SelectServerAction implements Runnable {
   private GameServer server;
   private MainMenuPanel menu;

   SelectServerAction(MainMenuPanel menu, GameServer server) {
      this.menu = menu;
      this.server = server;
   }

   @Override
   public final void run() {
      PetriGame.getWorld().showTitle(this.server.getStats().toLowerCase());
   }
}
