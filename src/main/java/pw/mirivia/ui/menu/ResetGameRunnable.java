/*
 * Runnable holding a GameMenuScreen; when run, it calls hideCheat and then hideAlert on the shared
 * world.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class ResetGameRunnable implements Runnable {
   private GameMenuScreen menu;

   ResetGameRunnable(GameMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      PetriGame.getWorld().hideCheat();
      PetriGame.getWorld().hideAlert();
   }
}
