/*
 * Press action of the top-right settings button; it asks the world to open settings.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SettingsClickAction implements Runnable {

  private MainMenuScreen screen;

  SettingsClickAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().openSettings();
  }
}
