/*
 * Press action for a mode's icon in ScrollState's table: it shows the default alert with the
 * description title, that mode's description text and OK.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.assets.TextKey;

final class ShowGameModeDescriptionTask implements Runnable {
  private GameModeInfo mode;
  private ScrollState builder;

  ShowGameModeDescriptionTask(ScrollState builder, GameModeInfo mode) {
    this.builder = builder;
    this.mode = mode;
  }

  @Override
  public final void run() {
    PetriGame.getWorld()
        .showAlertDefault(TextKey.DESCRIPTION.a(), mode.getDescription(), TextKey.OK.a());
  }
}
