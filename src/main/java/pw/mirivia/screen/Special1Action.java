/*
 * Press handler for a game select entry; asks the world to show the title keyed "special1", a name
 * GameListScreen marks with a battle icon.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class Special1Action implements Runnable {
  /** Parent screen. */
  private GameSelectScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  Special1Action(final GameSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getWorld().showTitle("special1");
  }
}
