package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Close game mode UI.
 */
final class ReturnToMenuAction implements Runnable {
  /** Parent screen. */
  private GameSelectScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  ReturnToMenuAction(final GameSelectScreen screen) {
    // The parent screen is stored but never read by run().
    this.screen = screen;
  }

  @Override
  public void run() {
    // The settings button opens the settings menu.
    PetriGame.getWorld().openSettings();
  }
}
