/*
 * Queued by MainMenuPanel after it raises the second world panel. It brings that panel to the
 * front again and hands it keyboard and scroll focus.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class AddSecondaryPopupAction implements Runnable {
   private MainMenuPanel menu;

   AddSecondaryPopupAction(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      if (PetriGame.getWorld().getSecondPanel() != null) {
         PetriGame.getWorld().getSecondPanel().toFront();
         // Raising happens even when the menu is off the stage; focus needs a stage, so it is set
         // only when one exists.
         if (this.menu.getStage() != null) {
            this.menu.getStage().setKeyboardFocus(PetriGame.getWorld().getSecondPanel().contentTable);
            this.menu.getStage().setScrollFocus(PetriGame.getWorld().getSecondPanel().getScrollPane());
         }
      }
   }
}
