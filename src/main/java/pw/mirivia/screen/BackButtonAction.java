package pw.mirivia.screen;

final class BackButtonAction implements Runnable {
  /** Menu parent. */
  private GameListScreen parent;

  /**
   * Constructor.
   *
   * @param parent parent screen
   */
  BackButtonAction(final GameListScreen parent) {
    // Kept so run() can call back into the screen.
    this.parent = parent;
  }

  @Override
  public void run() {
    // Only hides the HUD through the screen. It does not change screen.
    parent.updateGame();
  }
}
