package pw.mirivia.screen;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

/**
 * Waits until effects are no longer busy, then either asks the user to confirm logging out or logs
 * out straight away.
 */
final class LogOutCheckAction implements Runnable {

  final LogOutAction parentAction;

  LogOutCheckAction(LogOutAction parentAction) {
    this.parentAction = parentAction;
  }

  /** Set once the wait is over; the dialogs are then opened on the render thread, which alone may touch the stage. */
  private boolean waited;

  @Override
  public final void run() {
    // Spin until no longer busy, then run again on the render thread.
    if (!waited) {
      while (PetriGame.getProfile().isRequestBusy()) { }
      waited = true;
      Tasks.postToRender(this);
      return;
    }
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
