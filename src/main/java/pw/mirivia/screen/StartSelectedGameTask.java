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
    // Nothing happens when i() resolves to no server.
    if ((selectedGame =
        PetriGame.getItems().b(PetriGame.getItems().i())) != null) {
      PetriGame.getSettings().b();
      PetriGame.getSettings().a(false);
      // The server id is stored together with what f() currently returns for that id.
      PetriGame.getSettings()
          .b(selectedGame.getServerId(), PetriGame.getSettings().f(selectedGame.getServerId()));
      PetriGame.getHud().a(selectedGame);
    }
  }
}
