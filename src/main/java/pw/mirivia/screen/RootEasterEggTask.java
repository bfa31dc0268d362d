/*
 * Easter-egg handler that acts only outside the new-year setting and only the first time, because
 * it sets owner.bothSidesFound. It switches the logo to LOGO1, or to LOGO12 when
 * owner.easterEggFound is already set, and logs each find.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextureAsset;

final class RootEasterEggTask implements Runnable {
  private MainMenuScreen owner;

  RootEasterEggTask(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (!PetriGame.getSettings().isNewYear() && !owner.bothSidesFound) {
      // Set before the logo changes, so later presses do nothing.
      owner.bothSidesFound = true;
      owner.logoImage.setRegion(TextureAsset.LOGO1.getRegion());
      Gdx.app.log("Easter Egg", "You have found root!");
      // Checked after LOGO1 is applied, so when both flags are set LOGO12 ends up shown.
      if (owner.easterEggFound) {
        owner.logoImage.setRegion(TextureAsset.LOGO12.getRegion());
        Gdx.app.log("Easter Egg", "You have found both sides!");
      }
    }
  }
}
