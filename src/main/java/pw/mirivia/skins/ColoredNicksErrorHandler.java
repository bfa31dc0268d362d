/*
 * On a failed colored-nick request, logs the failure and sleeps one second on the reporting
 * thread. It then calls updateColoredChatNicks again, even if the sleep was interrupted.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class ColoredNicksErrorHandler implements ErrorListener {

  private NickSkinUpdater owner;

  ColoredNicksErrorHandler(NickSkinUpdater parent) {
    this.owner = parent;
  }

  @Override
  public final void onError(Throwable throwable) {
    Gdx.app.error("updateColoredChatNicks", "failed");
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException exc) {
      Gdx.app.error("Thread", "sleep", exc);
    }
    this.owner.updateColoredChatNicks();
  }

}
