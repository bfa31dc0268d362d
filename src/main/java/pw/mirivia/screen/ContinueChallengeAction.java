/*
 * Continue button handler of the completion view: submits a next-level request with the stored
 * user id converted to a string and the password, then posts an empty task to the render thread.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class ContinueChallengeAction implements Runnable {
  /** Parent screen. */
  private ChallengesScreen challenges;

  /**
   * Constructor.
   *
   * @param challenges parent screen
   */
  ContinueChallengeAction(final ChallengesScreen challenges) {
    this.challenges = challenges;
  }

  @Override
  public void run() {
    PetriGame.getProfile().submitNextLevel(
        Integer.valueOf(PetriGame.getSettings().getUserId()).toString(),
        PetriGame.getSettings().getPassword());
    Tasks.postToRender(new EmptyAction(this));
  }
}
