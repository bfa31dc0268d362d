/*
 * Press action added to the spend button only at tower level 5; it opens the shop through the HUD
 * instead of the store screen.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SpendChallengePvpAction implements Runnable {
  /** Parent screen. */
  private ChallengesScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  SpendChallengePvpAction(final ChallengesScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getHud().showShop();
  }
}
