/*
 * List-tab action: it starts a thread running ListModeSwitchTask, which waits for items to load,
 * then switches on the render thread.
 */
package pw.mirivia.screen;

import pw.mirivia.core.Tasks;

final class SwitchToListTask implements Runnable {
  final BattleListView screen;

  SwitchToListTask(BattleListView screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    Tasks.startThread(new ListModeSwitchTask(this));
  }
}
