/*
 * Press action for BattleListView's gear button; it opens the world's settings.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class OpenSettingsTask implements Runnable {
  private BattleListView screen;

  OpenSettingsTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().openSettings();
  }
}
