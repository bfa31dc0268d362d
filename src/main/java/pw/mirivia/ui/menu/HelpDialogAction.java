/*
 * Sign-button action that opens a world dialog with the help title, the help text and an OK label;
 * both callbacks just close the alert.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class HelpDialogAction implements Runnable {
   private MainMenuPanel menu;

   HelpDialogAction(MainMenuPanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      PetriGame.getWorld().showDialog(TextKey.HELP.getText(), TextKey.HELP_CONTENT.getText(), TextKey.OK.getText(), new HelpDialogOkAction(this), new HelpDialogCancelAction(this));
   }
}
