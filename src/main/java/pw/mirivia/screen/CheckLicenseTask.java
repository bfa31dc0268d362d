package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextKey;

final class CheckLicenseTask implements Runnable {
  private MainMenuScreen owner;

  CheckLicenseTask(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (!PetriGame.getSettings().isCopyrightAccepted()) {
      PetriGame.getWorld().showDialog(TextKey.WARNING.a(), TextKey.COPYRIGHT_CLAIMS.a(), TextKey.OK.a(),
          new AcceptLicenseTask(this),
          null);
      return;
    }
    PetriGame.getHud().showLoadingScreen(true);
  }
}
