/*
 * Press action of the DQ star beside the play button; it calls the world's showCheat.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class StarClickAction implements Runnable {

  private MainMenuScreen screen;

  StarClickAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().showCheat();
  }
}
