/*
 * Press action of the shop-and-account button; it asks the HUD to show the store.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ShopAction implements Runnable {

  private MainMenuScreen screen;

  ShopAction(MainMenuScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    PetriGame.getHud().showStoreScreen();
  }
}
