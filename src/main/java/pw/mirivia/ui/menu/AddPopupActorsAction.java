/*
 * Posted through Tasks.postToRender by MainMenuPanel after the first world panel is raised. It
 * points the stage's keyboard focus at that panel's content table and its scroll focus at its
 * scroll pane.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class AddPopupActorsAction implements Runnable {
   private MainMenuPanel menu;

   AddPopupActorsAction(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      // Does nothing if the panel has closed or the menu has left its stage before this ran.
      if (PetriGame.getWorld().getFirstPanel() != null && this.menu.getStage() != null) {
         this.menu.getStage().setKeyboardFocus(PetriGame.getWorld().getFirstPanel().contentTable);
         this.menu.getStage().setScrollFocus(PetriGame.getWorld().getFirstPanel().getScrollPane());
      }
   }
}
