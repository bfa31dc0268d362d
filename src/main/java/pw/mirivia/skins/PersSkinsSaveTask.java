/*
 * Writes the raw personal-skin response text to engine/formobile/serverskins_pers_nocode.txt in
 * the settings file store, on its own thread.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class PersSkinsSaveTask implements Runnable {

  private PersSkinsResponseHandler handler;
  private String content;

  PersSkinsSaveTask(PersSkinsResponseHandler handler, String content) {
    this.handler = handler;
    this.content = content;
  }

  @Override
  public final void run() {
    PetriGame.getSettings().getInstance()
        .getFile("engine/formobile/serverskins_pers_nocode.txt")
        .writeString(content);
  }

}
