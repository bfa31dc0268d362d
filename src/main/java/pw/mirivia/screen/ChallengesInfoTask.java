/*
 * Press action for the coin beside the challenges button; it shows the default alert with the
 * challenges title, description and OK entries from TextKey.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextKey;

final class ChallengesInfoTask implements Runnable {
  private BattleListView screen;

  ChallengesInfoTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().showAlertDefault(TextKey.CHALLENGES_ICON_TITLE.a(), TextKey.CHALLENGES_DESCR.a(),
        TextKey.OK.a());
  }
}
