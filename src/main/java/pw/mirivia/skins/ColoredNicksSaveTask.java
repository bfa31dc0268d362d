/*
 * Writes the raw colored-nick response text to engine/formobile/coloredchatnicks.txt in the
 * settings file store, on its own thread.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class ColoredNicksSaveTask implements Runnable {

  private ColoredNicksResponseHandler handler;
  private String content;

  ColoredNicksSaveTask(ColoredNicksResponseHandler handler, String content) {
    this.handler = handler;
    this.content = content;
  }

  @Override
  public final void run() {
    PetriGame.getSettings().getInstance().getFile("engine/formobile/coloredchatnicks.txt")
        .writeString(content);
  }

}
