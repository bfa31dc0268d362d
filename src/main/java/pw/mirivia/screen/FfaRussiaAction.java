package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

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
    // Joins a fixed level name, the entry's label in lower case without spaces, like the others.
    PetriGame.getWorld().showTitle("ffarussia");
  }
}
