/*
 * OK callback for the dialog from HelpDialogAction; it hides the world's current alert.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class HelpDialogOkAction implements Runnable {
   private HelpDialogAction helpAction;

   HelpDialogOkAction(HelpDialogAction helpAction) {
      this.helpAction = helpAction;
   }

   @Override
   public final void run() {
      PetriGame.getWorld().hideAlert();
   }
}
