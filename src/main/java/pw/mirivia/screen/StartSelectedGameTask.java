/*
 * The daily-quest star's action: it looks up the server named by the daily-quest server name. If
 * one exists, it clears the saved selection, turns auto-join off, stores that server id with its
 * saved slot and shows the server; otherwise nothing happens.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.GameServer;

final class StartSelectedGameTask implements Runnable {
  private BattleListView screen;

  StartSelectedGameTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    GameServer selectedGame;
    if ((selectedGame =
        PetriGame.getItems().findServer(PetriGame.getItems().getDqServerName())) != null) {
      PetriGame.getSettings().clearServerSelection();
      PetriGame.getSettings().setAutoJoin(false);
      PetriGame.getSettings()
          .setServer(selectedGame.getServerId(), PetriGame.getSettings().getSlot(selectedGame.getServerId()));
      PetriGame.getHud().showServer(selectedGame);
    }
  }
}
