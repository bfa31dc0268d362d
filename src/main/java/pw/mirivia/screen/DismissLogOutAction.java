/*
 * Third callback given to the log-out dialog. Like the cancel action, it only closes the dialog.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class DismissLogOutAction implements Runnable {

  private LogOutCheckAction logOutCheck;

  DismissLogOutAction(LogOutCheckAction logOutCheck) {
    this.logOutCheck = logOutCheck;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().closeDialog();
  }

}
