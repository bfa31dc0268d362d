/*
 * Press handler for a game select entry; asks the world to show the title keyed "megasplit5k1", a
 * name GameListScreen marks with a battle icon.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class Megasplit5kAction implements Runnable {
  /** Parent screen. */
  private GameSelectScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  Megasplit5kAction(final GameSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getWorld().showTitle("megasplit5k1");
  }
}
