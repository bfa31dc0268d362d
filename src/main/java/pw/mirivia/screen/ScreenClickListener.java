/*
 * Click listener bound to a BaseScreen. Any click makes the world show its version alert, ignoring
 * the event and the click coordinates.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

final class ScreenClickListener extends ClickListener {

  private BaseScreen screen;

  ScreenClickListener(BaseScreen screen) {
    super();
    this.screen = screen;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    PetriGame.getWorld().showVersionAlert();
  }
}
