/*
 * Handles the response to a skin upgrade. Once checkStatus accepts it, the session balance is
 * updated. Each skin in the session's clanList whose nick matches the requested one is marked HD
 * and given the returned skin id. If a texture was supplied, SetSkinTextureTask then saves it
 * under that id on the render thread.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.skins.NickSkin;

final class UpgradeResponseHandler implements ResponseListener
{
  final Texture texture;
  /**
   * Compared against each skin's nick, not against a skin id.
   */
  private String skinId;
  private ServerSession owner;

  UpgradeResponseHandler(ServerSession owner, String skinId, Texture texture)
  {
    this.owner = owner;
    this.skinId = skinId;
    this.texture = texture;
  }


  @Override
  public final boolean onResponse(String json)
  {
    Gdx.app.debug("upgradeRequest", json);

    Json parser = new Json();
    @SuppressWarnings("unchecked")
    HashMap<String, Object> response = (HashMap)parser.fromJson(HashMap.class, json);

    String responseStatus = String.valueOf(response.get("status"));
    String responseTitle = (String)response.get("descr");

    if (this.owner.checkStatus(responseStatus, responseTitle))
    {
      if (response.containsKey("newbalance")) {
        this.owner.balance = String.valueOf(response.get("newbalance"));
      }
      String objType = String.valueOf(response.get("objecttype"));

      // newskinid must be present and numeric. A missing key becomes the text "null", which
      // parseInt rejects with a NumberFormatException.
      int newSkinId = Integer.parseInt(String.valueOf(response.get("newskinid")));

      // The loop does not stop at the first match, so every skin with this nick is upgraded.
      for (int i = 0; i < this.owner.clanList.size; i += 1)
      {
        NickSkin skin = (NickSkin)this.owner.clanList.get(i);
        if (skin.getNick().equals(this.skinId))
        {
          skin.markHdSkin();
          skin.setSkinIdByCode(newSkinId);
        }

      }

      if (this.texture != null) {
        Tasks.postToRender(new SetSkinTextureTask(this, newSkinId));
      }
      return true;
    }

    // A rejected status leaves the balance and all skins untouched.
    return false;
  }
}
