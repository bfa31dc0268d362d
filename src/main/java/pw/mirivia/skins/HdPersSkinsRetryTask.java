/*
 * Runs one second after an empty HD personal-skin response and calls the owner's
 * updateStickerManagement.
 */
package pw.mirivia.skins;

final class HdPersSkinsRetryTask implements Runnable {

  private HdPersSkinsResponseHandler handler;

  HdPersSkinsRetryTask(HdPersSkinsResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    this.handler.owner.updateStickerManagement();
  }

}
