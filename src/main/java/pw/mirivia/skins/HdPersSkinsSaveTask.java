/*
 * Writes the raw HD personal-skin response text to engine/formobile/serverskinsHD_pers_nocode.txt
 * in the settings file store, on its own thread.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class HdPersSkinsSaveTask implements Runnable {

  private HdPersSkinsResponseHandler handler;
  private String content;

  HdPersSkinsSaveTask(HdPersSkinsResponseHandler handler, String content) {
    this.handler = handler;
    this.content = content;
  }

  @Override
  public final void run() {
    PetriGame.getSettings().getInstance()
        .getFile("engine/formobile/serverskinsHD_pers_nocode.txt")
        .writeString(content);
  }

}
