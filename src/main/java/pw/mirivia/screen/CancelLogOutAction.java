/*
 * Cancel callback of the log-out confirmation dialog. It only closes the dialog and leaves the
 * session as it was.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class CancelLogOutAction implements Runnable {

  private LogOutCheckAction logOutCheck;

  CancelLogOutAction(LogOutCheckAction logOutCheck) {
    this.logOutCheck = logOutCheck;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().closeDialog();
  }

}
