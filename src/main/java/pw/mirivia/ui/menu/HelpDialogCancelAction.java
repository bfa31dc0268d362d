/*
 * Cancel callback for the dialog opened by HelpDialogAction; like the OK callback, it hides the
 * world's alert.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class HelpDialogCancelAction implements Runnable {
   private HelpDialogAction helpAction;

   HelpDialogCancelAction(HelpDialogAction helpAction) {
      this.helpAction = helpAction;
   }

   @Override
   public final void run() {
      PetriGame.getWorld().hideAlert();
   }
}
