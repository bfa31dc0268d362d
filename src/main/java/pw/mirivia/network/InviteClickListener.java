/*
 * Holds an invite's lobby client, uid, name and tag. A click opens a yes/no dialog whose yes runs
 * InviteAcceptTask and whose no runs InviteDeclineTask; both read these fields back from the
 * listener.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class InviteClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
   final PvpLobbyClient owner;
   final String uid;
   final String name;
   final String tag;

   InviteClickListener (PvpLobbyClient _owner, String _uid, String _name, String _tag)
   {
      owner = _owner;
      uid = _uid;
      name = _name;
      tag = _tag;
   }

   @Override
   public final void clicked (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
   {
      PetriGame.getWorld().showDialog(TextKey.PVP_INVITE_MESSAGE.get(), TextKey.PVP_GO_.get(), TextKey.YES.get(), TextKey.NO.get(), new InviteAcceptTask(this), new InviteDeclineTask(this), null);
   }
}
