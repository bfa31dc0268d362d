/*
 * Listener on the menu's version label; any click, wherever it lands on the label, asks the world
 * to show its version alert.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

final class ShowRatingClickListener extends ClickListener {
   private MainMenuPanel menu;

   ShowRatingClickListener(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void clicked(InputEvent e, float pointerX, float pointerY) {
      PetriGame.getWorld().showVersionAlert();
   }
}
