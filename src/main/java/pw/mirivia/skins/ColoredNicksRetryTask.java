/*
 * Runs one second after an empty colored-nick response and calls the owner's
 * updateColoredChatNicks again.
 */
package pw.mirivia.skins;

final class ColoredNicksRetryTask implements Runnable {

  private ColoredNicksResponseHandler handler;

  ColoredNicksRetryTask(ColoredNicksResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    this.handler.owner.updateColoredChatNicks();
  }

}
