package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

/**
 * On a click, opens the nick dropdown; when it closes, the nick field shows the nick picked in it.
 */
final class NickEditListener extends ClickListener {
   final MainMenuPanel menu;

   NickEditListener(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void clicked(InputEvent e, float pointerX, float pointerY) {
      PetriGame.getWorld().showCursorPanel().setOnClose(new ResetNickAction(this));
   }
}
