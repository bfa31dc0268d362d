/*
 * A third empty click listener holding a LobbyScreen; clicks reach it, and it performs no action
 * for them.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoOpClickListenerC extends ClickListener {
   private LobbyScreen screen;

   NoOpClickListenerC(LobbyScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent e, float pointerX, float pointerY) {
   }
}
