/*
 * Marks the game instance paused first, then closes the world's open dialog.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SaveAndRefreshTask implements Runnable {
  private MainMenuScreen owner;

  SaveAndRefreshTask(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    PetriGame.getInstance().markPaused();
    PetriGame.getWorld().closeDialog();
  }
}
