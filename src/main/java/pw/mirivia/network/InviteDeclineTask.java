/*
 * No-callback: it labels the invite as name(uid), so name x with uid 42 gives x(42), or uses the
 * tag when that is non-empty, then declines through the owner and closes the dialog.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class InviteDeclineTask implements Runnable
{
   private InviteClickListener click;

   InviteDeclineTask (InviteClickListener _click)
   {
      click = _click;
   }

   @Override // Runnable
   public final void run ()
   {
      String tag = click.name+"("+click.uid+")";
      if (click.tag.length() > 0)
      {
         tag = click.tag;
      }

      click.owner.declineInvite(Integer.valueOf(click.uid), tag);
      PetriGame.getWorld().closeDialog();
   }
}
