/*
 * Runs one second after an empty personal-skin response and calls the owner's
 * updateStickerManagement.
 */
package pw.mirivia.skins;

final class PersSkinsRetryTask implements Runnable {

  private PersSkinsResponseHandler handler;

  PersSkinsRetryTask(PersSkinsResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    this.handler.owner.updateStickerManagement();
  }

}
