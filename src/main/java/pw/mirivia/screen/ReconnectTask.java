/*
 * Opens a destination by platform: Android calls openPlayStore, iOS calls openAppStore, and any
 * other platform calls openPcSite; the first match returns.
 */
package pw.mirivia.screen;

import pw.mirivia.core.SampleBuffer;
import pw.mirivia.chat.TextMap;

final class ReconnectTask implements Runnable {
  private MainMenuScreen owner;

  ReconnectTask(MainMenuScreen owner) {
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
