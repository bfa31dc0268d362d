/*
 * BattleListView's render attaches this to the star when the daily-quest server name is empty; it
 * shows an alert with the quest-ended entries.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextKey;

final class DailyQuestEndedDialogTask implements Runnable {
  private BattleListView screen;

  DailyQuestEndedDialogTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().showAlertDefault(TextKey.DQ_SHORT.a(), TextKey.DQ_ENDED.a(), TextKey.OK.a());
  }
}
