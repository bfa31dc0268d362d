package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

/**
 * On a click, schedules a nick reset through the nick editor.
 */
final class NickEditListener extends ClickListener {
   final MainMenuPanel menu;

   NickEditListener(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void clicked(InputEvent e, float pointerX, float pointerY) {
      // The reset runs through runOnUi rather than directly inside the click handler.
      Tasks.postToRender(new ResetNickAction(this));
   }
}
