/*
 * Opens the privacy policy dialog for a user who has not accepted it yet; MainMenuScreen posts it
 * to the render thread. The text matches the platform, and AcceptPrivacyAction and
 * DeclinePrivacyAction are passed as its callbacks.
 */
package pw.mirivia.screen;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;

final class PrivacyPolicyPrompt implements Runnable {

  private MainMenuScreen screen;

  PrivacyPolicyPrompt(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getWorld().showDialog(
      TextKey.PRIVACY_POLICY.getString(),
      SampleBuffer.isIos()
        ? TextKey.PRIVACY_POLICY_TEXT_IOS.getString()
        : TextKey.PRIVACY_POLICY_TEXT.getString(),
      TextKey.OK.getString(),
      new AcceptPrivacyAction(this),
      new DeclinePrivacyAction(this)
    );
  }
}
