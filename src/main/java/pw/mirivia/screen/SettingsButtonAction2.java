package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SettingsButtonAction2 implements Runnable {
  /** Parent screen. */
  private ChallengesScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  SettingsButtonAction2(final ChallengesScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // Despite the name, this opens the main menu rather than a settings view.
    PetriGame.getWorld().openSettings();
  }
}
