package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class AcceptLicenseTask implements Runnable {
  private CheckLicenseTask parent;

  AcceptLicenseTask(CheckLicenseTask parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    // Calls j() on settings, then continues just like CheckLicenseTask's accepted path.
    PetriGame.getSettings().acceptCopyright();
    PetriGame.getHud().showLoadingScreen(true);
  }
}
