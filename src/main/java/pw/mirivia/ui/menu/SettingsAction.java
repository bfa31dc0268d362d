/*
 * Settings-button action for MainMenuPanel; each press asks the world to open its settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class SettingsAction implements Runnable {
   private MainMenuPanel menu;

   SettingsAction(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      PetriGame.getWorld().openSettings();
   }
}
