/*
 * Quick-start handler for the current challenge row: clears the server selection, turns challenge
 * mode on and opens the screen's currentGame with false as the second argument.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ContinueLevelAction implements Runnable {
  /** Parent screen. */
  private ChallengesScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  ContinueLevelAction(final ChallengesScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    PetriGame.getSettings().clearServerSelection();
    PetriGame.getSettings().setChallengeMode(true);
    PetriGame.getHud().showServer(screen.currentGame, false);
  }
}
