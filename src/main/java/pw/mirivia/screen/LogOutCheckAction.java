package pw.mirivia.screen;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

/**
 * Waits until effects are no longer busy, then either asks the user to confirm logging out or logs
 * out straight away.
 */
final class LogOutCheckAction implements Runnable {

  final LogOutAction parentAction;

  LogOutCheckAction(LogOutAction parentAction) {
    this.parentAction = parentAction;
  }

  @Override
  public final void run() {
    // Spin until no longer busy.
    while (PetriGame.getProfile().isRequestBusy()) { }
    // Logged-in users get a confirmation dialog, and everyone else is logged out without one. Both
    // paths then refresh the world.
    if (PetriGame.getProfile().isLoggedIn()) {
      PetriGame.getWorld().showDialog(
          TextKey.LOG_OUT.getString(),
          null,
          TextKey.YES.getString(),
          TextKey.CANCEL.getString(),
          new ConfirmLogOutAction(this),
          new CancelLogOutAction(this),
          new DismissLogOutAction(this)
        );
        PetriGame.getWorld().hideTextInput();
        PetriGame.getWorld().hideProgress();
    } else {
      PetriGame.getWorld().showTextPanel();
      PetriGame.getWorld().hideTextInput();
      PetriGame.getWorld().hideProgress();
    }
  }
}
