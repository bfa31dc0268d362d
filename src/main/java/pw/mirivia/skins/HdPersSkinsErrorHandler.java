/*
 * On a failed HD personal-skin request, logs the failure and sleeps one second on the reporting
 * thread. It then calls updateServerskinsPersHD again, even if the sleep was interrupted.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class HdPersSkinsErrorHandler implements ErrorListener {

  private NickSkinUpdater owner;

  HdPersSkinsErrorHandler(NickSkinUpdater parent) {
    this.owner = parent;
  }

  @Override
  public final void onError(Throwable throwable) {
    Gdx.app.error("updateServerskinsPersHD", "failed");
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException exc) {
      Gdx.app.error("Thread", "sleep", exc);
    }
    this.owner.updateServerskinsPersHD();
  }

}
