/*
 * Dialog callback for a stake invite: it labels the invite as title(text), or by its tag when that
 * is non-empty, passes the label and the text parsed as an integer to the owner's declineInvite,
 * then closes the dialog.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ChallengeAcceptTask implements Runnable
{
   private StakeInviteListener invite;

   ChallengeAcceptTask (StakeInviteListener _invite)
   {
      invite = _invite;
   }

   @Override // Runnable
   public final void run ()
   {
      String tag = invite.title+"("+invite.text+")";
      if (invite.tag.length() > 0)
      {
         tag = invite.tag;
      }

      invite.owner.declineInvite(Integer.valueOf(invite.text), tag);
      PetriGame.getWorld().closeDialog();
   }
}
