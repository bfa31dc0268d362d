/*
 * Back-button action that calls screen.updateGame, which opens the main screen.
 */
package pw.mirivia.screen;

final class GameModeBackAction implements Runnable {
  private BattleListView screen;

  GameModeBackAction(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    screen.updateGame();
  }
}
