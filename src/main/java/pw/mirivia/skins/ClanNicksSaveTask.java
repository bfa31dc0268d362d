/*
 * Writes the raw clan-nick response text to engine/formobile/clantransparentnicks.js in the
 * settings file store, on its own thread.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class ClanNicksSaveTask implements Runnable {

  private ClanNicksResponseHandler handler;
  private String content;

  ClanNicksSaveTask(ClanNicksResponseHandler handler, String content) {
    this.handler = handler;
    this.content = content;
  }

  @Override
  public final void run() {
    PetriGame.getSettings().getInstance().getFile("engine/formobile/clantransparentnicks.js")
        .writeString(content);
  }

}
