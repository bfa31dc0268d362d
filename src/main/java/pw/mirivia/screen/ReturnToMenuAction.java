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
    // Always goes to the main menu, like the settings actions.
    PetriGame.getWorld().openSettings();
  }
}
