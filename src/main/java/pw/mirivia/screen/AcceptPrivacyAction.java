/*
 * Handles acceptance of the privacy policy dialog. It logs the choice and stores that the policy
 * was accepted. On Android it also records consent, then hides the alert.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;

final class AcceptPrivacyAction implements Runnable {

  private PrivacyPolicyPrompt prompt;

  AcceptPrivacyAction(PrivacyPolicyPrompt prompt) {
    this.prompt = prompt;
  }

  @Override
  public final void run() {
    Gdx.app.log("OneSignal", "User has accepted privacy policy");
    PetriGame.getSettings().setPrivacyAccepted();
    if (SampleBuffer.isAndroid()) {
      PetriGame.getSettings().setConsentGiven();
    }
    PetriGame.getWorld().hideAlert();
  }
}
