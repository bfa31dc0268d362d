/*
 * Press handler for the current challenge row's label: clears the server selection, enables
 * challenge mode and opens currentGame through the one-argument showServer.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class OkChallengeAction implements Runnable {
  /** Menu parent. */
  private ChallengesScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  OkChallengeAction(final ChallengesScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getSettings().clearServerSelection();
    PetriGame.getSettings().setChallengeMode(true);
    PetriGame.getHud().showServer(screen.currentGame);
  }
}
