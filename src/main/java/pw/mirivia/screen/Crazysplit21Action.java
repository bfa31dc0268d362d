/*
 * Press handler for a game select entry; asks the world to show the title keyed "crazysplit21", a
 * name GameListScreen marks with a battle icon.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class Crazysplit21Action implements Runnable {
  /** Parent screen. */
  private GameSelectScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  Crazysplit21Action(final GameSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getWorld().showTitle("crazysplit21");
  }
}
