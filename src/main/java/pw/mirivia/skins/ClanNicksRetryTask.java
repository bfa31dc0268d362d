/*
 * Runs one second after an empty clan-nick response and calls the owner's
 * updateClanTransparentNicks again.
 */
package pw.mirivia.skins;

final class ClanNicksRetryTask implements Runnable {

  private ClanNicksResponseHandler handler;

  ClanNicksRetryTask(ClanNicksResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    this.handler.owner.updateClanTransparentNicks();
  }

}
