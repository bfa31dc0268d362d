/*
 * Yes-callback from InviteClickListener's dialog: it asks the owning lobby client to accept the
 * invite, with the uid parsed as an integer.
 */
package pw.mirivia.network;

final class InviteAcceptTask implements Runnable
{
   private InviteClickListener click;

   InviteAcceptTask (InviteClickListener _click)
   {
      click = _click;
   }

   @Override // Runnable
   public final void run ()
   {
      click.owner.acceptInvite(Integer.valueOf(click.uid));
   }
}
