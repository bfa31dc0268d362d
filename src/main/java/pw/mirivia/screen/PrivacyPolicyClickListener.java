/*
 * Click listener on the main menu's privacy policy label. Each click shows a default alert with
 * the policy title and an OK button, using the iOS text on iOS and the general text elsewhere. It
 * passes no callbacks, so it stores no acceptance.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;

final class PrivacyPolicyClickListener extends ClickListener {

  private MainMenuScreen screen;

  PrivacyPolicyClickListener(MainMenuScreen screen) {
    super();
    this.screen = screen;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    PetriGame.getWorld().showAlertDefault(
        TextKey.PRIVACY_POLICY.getString(),
        SampleBuffer.isIos()
          ? TextKey.PRIVACY_POLICY_TEXT_IOS.getString()
          : TextKey.PRIVACY_POLICY_TEXT.getString(),
        TextKey.OK.getString());
  }

}
