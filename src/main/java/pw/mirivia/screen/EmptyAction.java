package pw.mirivia.screen;

final class EmptyAction implements Runnable {
  /** Parent action. */
  private ContinueChallengeAction parent;

  /**
   * Constructor.
   *
   * @param parent parent action
   */
  EmptyAction(final ContinueChallengeAction parent) {
    // The parent action is stored but never read.
    this.parent = parent;
  }

  @Override
  public void run() {
  }
}
