/*
 * Press action for the right easter-egg spot on the main menu logo. It swaps the logo region once
 * per screen.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

final class EasterEggAction implements Runnable {

  private MainMenuScreen screen;

  EasterEggAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    // Skipped during the New Year period and after the first find, because easterEggFound is set
    // right below.
    if (!PetriGame.getSettings().isNewYear()
        && !screen.easterEggFound) {
      screen.easterEggFound = true;
      screen.logoImage.setRegion(TextureAsset.LOGO2.getRegion());
      Gdx.app.log("Easter Egg", "You have found anus!");
      // When bothSidesFound is already true, LOGO12 replaces the LOGO2 region set just before.
      if (screen.bothSidesFound) {
        screen.logoImage.setRegion(TextureAsset.LOGO12.getRegion());
        Gdx.app.log("Easter Egg", "You have found both sides!");
      }
    }
  }
}
