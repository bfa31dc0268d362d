/*
 * Click handler that calls hideCheat on the shared world on any click, whatever the pointer
 * position or the held LobbyScreen.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

final class ClickHideGameListener extends ClickListener {
   private LobbyScreen screen;

   ClickHideGameListener(LobbyScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent e, float pointerX, float pointerY) {
      PetriGame.getWorld().hideCheat();
   }
}
