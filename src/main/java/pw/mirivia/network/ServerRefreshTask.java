/*
 * Sends a leave-game packet, then the server password as a chat message, in that order.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ServerRefreshTask implements Runnable
{
   @Override // Runnable
   public final void run ()
   {
      GameProtocol.sendLeaveGame();
      GameProtocol.sendChatMessage(PetriGame.getSettings().getServerPassword());
   }
}
