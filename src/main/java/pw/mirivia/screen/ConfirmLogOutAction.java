/*
 * Confirm callback of the log-out dialog. It resets the profile and closes the dialog. It then
 * reaches back through LogOutCheckAction to the main menu screen to switch the key icon off and
 * hide the id, name and level labels.
 */
package pw.mirivia.screen;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

final class ConfirmLogOutAction implements Runnable {

  private LogOutCheckAction logOutCheck;

  ConfirmLogOutAction(LogOutCheckAction logOutCheck) {
    this.logOutCheck = logOutCheck;
  }

  @Override
  public final void run() {
    // Clear the session and close the dialog.
    PetriGame.getProfile().reset();
    PetriGame.getWorld().closeDialog();
    // Update display.
    logOutCheck.parentAction.screen.keyButton.setRegion(TextureAsset.KEY_OFF.getRegion());
    logOutCheck.parentAction.screen.idLabel.setVisible(false);
    logOutCheck.parentAction.screen.nameLabel.setVisible(false);
    logOutCheck.parentAction.screen.blobLabel.setVisible(false);
  }

}
