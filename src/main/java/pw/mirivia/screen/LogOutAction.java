/*
 * Key button action. It hands a new LogOutCheckAction, linked back to this action's screen, to
 * Tasks.startThread.
 */
package pw.mirivia.screen;

import pw.mirivia.core.Tasks;

final class LogOutAction implements Runnable {

  final MainMenuScreen screen;

  LogOutAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    Tasks.startThread(new LogOutCheckAction(this));
  }

}
