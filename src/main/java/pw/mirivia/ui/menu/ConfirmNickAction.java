/*
 * Play-button action of MainMenuPanel: it submits the nick field when needed, then either clears
 * spectating or removes the menu.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;

final class ConfirmNickAction implements Runnable {
   private MainMenuPanel menu;

   ConfirmNickAction(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      // Submits when a submit is already pending or the typed text differs from the saved
      // nickname; an unchanged nick is not resent.
      if (this.menu.nickField.isSubmitPending() || !PetriGame.getSettings().getNickname().equals(this.menu.nickField.getText())) {
         this.menu.nickField.submit();
      }

      // With no player cell, the HUD's spectating flag is cleared; otherwise the menu panel is
      // removed from its parent.
      if (PlayerCell.isEmpty()) {
         PetriGame.getHud().setSpectating(false);
      } else {
         this.menu.remove();
      }
   }
}
