package pw.mirivia.screen;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

/**
 * User selected game from list.
 */
final class PlayGameFromListAction implements Runnable {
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
  PlayGameFromListAction(final GameListScreen parent, final GameServer item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public void run() {
    // Same steps as PlayGameAction. This is bound to the long list button.
    PetriGame.getSettings().setAutoJoin(false);
    PetriGame.getSettings().clearServerSelection();
    // Passes the game on, with the server selection already cleared.
    PetriGame.getHud().showServer(item);
  }
}
