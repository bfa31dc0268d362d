/*
 * Challenges-button action for logged-in profiles; it opens the help screen through the HUD.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class OpenChallengesTask implements Runnable {
  private BattleListView screen;

  OpenChallengesTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getHud().showHelpScreen();
  }
}
