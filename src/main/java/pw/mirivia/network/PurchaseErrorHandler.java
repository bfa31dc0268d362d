/*
 * Error listener for purchase confirmation. It shows an error with the localized failure text,
 * followed by ": " and the exception's message when that message is non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class PurchaseErrorHandler implements ErrorListener
{
  private ServerSession owner;

  PurchaseErrorHandler(ServerSession owner)
  {
    this.owner = owner;
  }


  @Override
  public final void onError(Throwable e)
  {
    String message = TextKey.PURCHASE_CONFIRMATION_FAILED.get();
    if (e.getMessage() != null && e.getMessage().length() > 0) {
      message = message + ": " + e.getMessage();
    }
    PetriGame.getWorld().showError(message);
  }
}
