/*
 * Completion listener that clears the session's registerRequest field once that request has
 * finished.
 */
package pw.mirivia.network;

final class RefreshCallback implements CompletionListener
{
  private ServerSession owner;

  RefreshCallback(ServerSession owner)
  {
    this.owner = owner;
  }


  @Override
  public final void onFinished()
  {
    this.owner.registerRequest = null;
  }
}
