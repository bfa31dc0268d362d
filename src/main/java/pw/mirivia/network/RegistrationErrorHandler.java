/*
 * Error listener for registration. It shows an error with the localized failure text, followed by
 * ": " and the exception's message when that message is non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class RegistrationErrorHandler implements ErrorListener
{
  private ServerSession owner;

  RegistrationErrorHandler(ServerSession owner)
  {
    this.owner = owner;
  }


  @Override
  public final void onError(Throwable e)
  {
    String message = TextKey.REGISTRATION_FAILED.get();
    if (e.getMessage() != null && e.getMessage().length() > 0) {
      message = message + ": " + e.getMessage();
    }
    PetriGame.getWorld().showError(message);
  }
}
