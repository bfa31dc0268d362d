/*
 * Completion listener for the object request. It hides the progress indicator and clears the
 * session's objectRequest field.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ClearCallback implements CompletionListener
{
  private ServerSession owner;

  ClearCallback(ServerSession owner)
  {
    this.owner = owner;
  }


  @Override
  public final void onFinished()
  {
    PetriGame.getWorld().hideProgress();
    this.owner.objectRequest = null;
  }
}
