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
      // The settings button opens the settings menu over the room screen.
      PetriGame.getWorld().openSettings();
  }
}
