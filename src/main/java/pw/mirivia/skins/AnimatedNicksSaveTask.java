/*
 * Writes the raw animated-nick response text to engine/formobile/animated.js in the settings file
 * store, on its own thread.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class AnimatedNicksSaveTask implements Runnable {

  private AnimatedNicksResponseHandler handler;
  private String content;

  AnimatedNicksSaveTask(AnimatedNicksResponseHandler handler, String content) {
    this.handler = handler;
    this.content = content;
  }

  @Override
  public final void run() {
    PetriGame.getSettings().getInstance().getFile("engine/formobile/animated.js")
        .writeString(content);
  }

}
