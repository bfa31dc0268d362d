/*
 * Press action of the ratings button; it asks the HUD to show achievements.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class RatingsAction implements Runnable {

  private MainMenuScreen screen;

  RatingsAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getHud().showAchievements();
  }
}
