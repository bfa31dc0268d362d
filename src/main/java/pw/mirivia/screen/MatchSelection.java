/*
 * A mode-button press action in ScrollState's table: it starts a new thread running MatchStarter,
 * which can read the chosen mode.
 */
package pw.mirivia.screen;

import pw.mirivia.core.Tasks;
import pw.mirivia.config.GameModeInfo;

final class MatchSelection implements Runnable {
  final GameModeInfo mode;
  private ScrollState builder;

  MatchSelection(ScrollState builder, GameModeInfo mode) {
    this.builder = builder;
    this.mode = mode;
  }

  @Override
  public final void run() {
    Tasks.startThread(new MatchStarter(this));
  }
}
