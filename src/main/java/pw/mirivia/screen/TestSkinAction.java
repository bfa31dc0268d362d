/*
 * Press action of the test-skin button; it asks the HUD to show the profile screen.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class TestSkinAction implements Runnable {

  private MainMenuScreen screen;

  TestSkinAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getHud().showProfileScreen();
  }
}
