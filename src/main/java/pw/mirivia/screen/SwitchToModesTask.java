/*
 * Modes-tab action: it clears listMode, dims the modes tab and undims the list tab, then rebuilds
 * the mode table with animation.
 */
package pw.mirivia.screen;

final class SwitchToModesTask implements Runnable {
  private BattleListView screen;

  SwitchToModesTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    BattleListView.listMode = false;
    screen.modesButton.setDimmed(true);
    screen.listButton.setDimmed(false);
    screen.buildModeTable(true);
  }
}
