/*
 * Press action on the challenges button when no profile is logged in: it shows the text panel and
 * hides the text input and progress.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ChallengesLockedTask implements Runnable {
  private BattleListView screen;

  ChallengesLockedTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().showTextPanel();
    PetriGame.getWorld().hideTextInput();
    PetriGame.getWorld().hideProgress();
  }
}
