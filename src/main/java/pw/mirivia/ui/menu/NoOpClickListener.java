/*
 * Click listener whose clicked callback is empty, so a click on its actor triggers no action of
 * its own.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpClickListener extends ClickListener {
   private LobbyScreen screen;

   NoOpClickListener(LobbyScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent e, float pointerX, float pointerY) {
   }
}
