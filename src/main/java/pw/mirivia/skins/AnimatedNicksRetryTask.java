/*
 * Runs one second after an empty animated-nick response and requests that data again through the
 * handler's owner.
 */
package pw.mirivia.skins;

final class AnimatedNicksRetryTask implements Runnable {

  private AnimatedNicksResponseHandler handler;

  AnimatedNicksRetryTask(AnimatedNicksResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    this.handler.owner.updateAnimatedNicks();
  }

}
