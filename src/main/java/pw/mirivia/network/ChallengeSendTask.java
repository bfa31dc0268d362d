/*
 * Builds the same title(text)-or-tag label as ChallengeAcceptTask and passes it, with the text
 * parsed as an integer, to the owner's notifyAcceptedStake, leaving the dialog open.
 */
package pw.mirivia.network;

final class ChallengeSendTask implements Runnable
{
   private StakeInviteListener invite;

   ChallengeSendTask (StakeInviteListener _invite)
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

      invite.owner.notifyAcceptedStake(Integer.valueOf(invite.text), tag);
   }
}
