/*
 * Spend button handler of the challenges completion view; it opens the store screen through the
 * HUD, whatever the level.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SpendChallengeAction implements Runnable {
  /** Parent screen. */
  private ChallengesScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  SpendChallengeAction(final ChallengesScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getHud().showStoreScreen();
  }
}
