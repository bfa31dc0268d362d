package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * The name is lowercase, matching the lowercased form ServerRatingAction passes for server
 * entries.
 */
final class FfaRussiaAction implements Runnable {
  /** Parent screen. */
  private GameSelectScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  FfaRussiaAction(final GameSelectScreen screen) {
    // The parent screen is stored but never read.
    this.screen = screen;
  }

  @Override
  public void run() {
    // The entry's stats name, as the battle-rating lists of the server screens give it.
    PetriGame.getWorld().showTitle("russia");
  }
}
