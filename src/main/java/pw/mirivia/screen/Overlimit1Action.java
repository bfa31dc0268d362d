/*
 * Press handler for a game select entry; asks the world to show the title keyed "overlimit1", a
 * name GameListScreen marks with a battle icon.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class Overlimit1Action implements Runnable {
  /** Parent screen. */
  private GameSelectScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  Overlimit1Action(final GameSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getWorld().showTitle("overlimit1");
  }
}
