package pw.mirivia.screen;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

/**
 * Show connection error.
 */
final class ConnectionErrorAction implements Runnable {
  /** Menu parent. */
  private GameListScreen parent;

  /**
   * Constructor.
   *
   * @param parent parent screen
   */
  ConnectionErrorAction(final GameListScreen parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    // Runs on the render thread, posted from GameListScreen.initUi after a failed game load.
    PetriGame.getWorld().showMessage(TextKey.CONNECTION_ERROR_TRY_AGAIN.getValue());
  }
}
