/*
 * Runnable that switches the held RatingPage to DisplayMode.FIRST through the static
 * RatingPage.switchMode.
 */
package pw.mirivia.ui.menu;

final class ToggleStateAction implements Runnable {
   private RatingPage button;

   ToggleStateAction(RatingPage button) {
      this.button = button;
   }

   @Override
   public final void run() {
      RatingPage.switchMode(this.button, DisplayMode.FIRST);
   }
}
