/*
 * Same platform choice as ReconnectTask: Android calls openPlayStore, iOS calls openAppStore, and
 * every other platform falls through to openPcSite.
 */
package pw.mirivia.screen;

import pw.mirivia.core.SampleBuffer;
import pw.mirivia.chat.TextMap;

final class RetryConnectTask implements Runnable {
  private MainMenuScreen owner;

  RetryConnectTask(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (SampleBuffer.isAndroid()) {
      TextMap.openPlayStore();
      return;
    }
    if (SampleBuffer.isIos()) {
      TextMap.openAppStore();
      return;
    }
    TextMap.openPcSite();
  }
}
