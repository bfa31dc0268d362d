package pw.mirivia.screen;

/**
 * The screen must be non-null, since run calls updateGame on it without a check.
 */
final class ChallengesBackAction implements Runnable {
  /** Menu parent. */
  private ChallengesScreen screen;

  /**
   * Constructor.
   *
   * @param screen parent screen
   */
  ChallengesBackAction(final ChallengesScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // Only hides the HUD through the challenges screen. It does not navigate away.
    screen.updateGame();
  }
}
