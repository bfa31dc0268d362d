/*
 * Settings button handler for the challenges screen; running it opens the settings menu through
 * the world object.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ChallengesSettingsAction implements Runnable {
  /** Parent screen. */
  private ChallengesScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  ChallengesSettingsAction(final ChallengesScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getWorld().openSettings();
  }
}
