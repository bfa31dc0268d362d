/*
 * Close callback set by NickEditListener that writes PlayerCell.getName2() back into the menu's
 * current nick field.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.entity.PlayerCell;

final class ResetNickAction implements Runnable {
   private NickEditListener listener;

   ResetNickAction(NickEditListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.menu.nickField.setText(PlayerCell.getName2());
   }
}
