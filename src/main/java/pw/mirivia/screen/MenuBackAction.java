package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Move back to main menu.
 */
final class MenuBackAction implements Runnable {
  /** Menu parent. */
  private RoomScreen screen;

  /**
   * Constructor.
   *
   * @param parent parent menu
   */
  MenuBackAction(final RoomScreen parent) {
    // The parent is stored but not used by run().
    this.screen = parent;
  }

  @Override
  public void run() {
      // Always returns to the main menu, whatever the parent menu is.
      PetriGame.getWorld().openSettings();
  }
}
