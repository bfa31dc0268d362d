package pw.mirivia.screen;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

/**
 * User selected game from list.
 */
final class PlayGameAction implements Runnable {
  /** Parent screen. */
  private GameListScreen parent;

  /** Selected game server. */
  private GameServer item;

  /**
   * Constructor.
   *
   * @param parent parent screen
   * @param item selected server
   */
  PlayGameAction(final GameListScreen parent, final GameServer item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public void run() {
    // Clears the loading flag and the previous server selection before handing the game to the
    // HUD.
    PetriGame.getSettings().setAutoJoin(false);
    PetriGame.getSettings().clearServerSelection();
    // Uses the single-argument setCurrentGame, unlike the spending action.
    PetriGame.getHud().showServer(item);
  }
}
