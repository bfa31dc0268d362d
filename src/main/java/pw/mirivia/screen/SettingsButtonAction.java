/*
 * Settings button handler for the game list screen; pressing it opens the settings menu through
 * the world object.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SettingsButtonAction implements Runnable {
  /** Menu parent. */
  private GameListScreen parent;

  /**
   * Constructor.
   *
   * @param parent parent screen
   */
  SettingsButtonAction(final GameListScreen parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
      PetriGame.getWorld().openSettings();
  }
}
