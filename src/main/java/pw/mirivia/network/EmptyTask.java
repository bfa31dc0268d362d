/*
 * Success listener that does nothing, for requests whose success needs no follow-up.
 */
package pw.mirivia.network;

final class EmptyTask implements SuccessListener
{
  private ServerSession owner;

  EmptyTask(ServerSession owner)
  {
    this.owner = owner;
  }


  @Override
  public final void onSuccess()
  {
  }
}
