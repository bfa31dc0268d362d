package pw.mirivia.screen;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

/**
 * User selected game from list.
 */
final class PlayGameSpendingAction implements Runnable {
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
  PlayGameSpendingAction(final GameListScreen parent, final GameServer item) {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public void run() {
    // Clears the loading flag and the old selection, then sets this server explicitly.
    PetriGame.getSettings().setAutoJoin(false);
    PetriGame.getSettings().clearServerSelection();
    // The port is looked up by the same server id that is passed as the first argument.
    PetriGame.getSettings().setServer(this.item.getServerId(),
        PetriGame.getSettings().getSlot(this.item.getServerId()));
    // The second argument false separates this from the plain selection actions.
    PetriGame.getHud().showServer(item, false);
  }
}
