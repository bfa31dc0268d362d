/*
 * Handles the server's reply to a purchase. It parses the JSON into a map, checks the status
 * through ServerSession.checkStatus, updates the session balance and builds a NickSkin or a Clan
 * from the "newobject" entry. A nick skin goes into the session's clanList and a clan into
 * stickerList: it replaces the entry with the same nick or prefix at its index, or is appended,
 * and in both cases it is added to the inventory. Work on textures or files is posted to the
 * render thread as separate tasks, which read this handler's texture and skinName fields.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;

final class BuyResponseHandler implements ResponseListener
{
  /**
   * Image supplied with the purchase. When it is non-null, the posted render tasks convert it into
   * a region and save it.
   */
  final Texture texture;
  /**
   * Name of a file under engine/testskins. When it is set, the skin image is copied from that file
   * rather than taken from texture.
   */
  final String skinName;
  private ServerSession owner;

  BuyResponseHandler(ServerSession owner, Texture texture, String skinName) {
    this.owner = owner;
    this.texture = texture;
    this.skinName = skinName;
  }


  @Override
  public final boolean onResponse(String json)
  {
    Gdx.app.debug("buyingRequest", json);

    Json parser = new Json();
    @SuppressWarnings("unchecked")
    HashMap<String, Object> response = (HashMap)parser.fromJson(HashMap.class, json);

    String responseStatus = String.valueOf(response.get("status"));
    String responseTitle = (String)response.get("descr");

    // Nothing below runs unless checkStatus accepts the status, so a rejected purchase falls
    // through to return false.
    if (this.owner.checkStatus(responseStatus, responseTitle))
    {
      if (response.containsKey("newbalance")) {
        this.owner.balance = String.valueOf(response.get("newbalance"));
      }

      // Each getter below falls back to its default when the key is absent from the object.
      JsonValue newObject = (JsonValue)response.get("newobject");
      String title = newObject.getString("title", "");

      String type = newObject.getString("type", "");
      boolean invisible = newObject.getBoolean("invisible", false);
      boolean rotating = newObject.getBoolean("rotating", false);
      boolean publicInvisibleNick = newObject.getBoolean("publicinvisiblenick", false);
      boolean transparent = newObject.getBoolean("transparent", false);
      int stickerSet = newObject.getInt("stickerset", 0);
      String stickerStatus = newObject.getString("actualpass", "");
      int skinId = newObject.getInt("actualskin", 0);
      int buyPrice = newObject.getInt("pass", 0);

      // Plain and HD nick skins both go into clanList; the HD case differs only in the last
      // constructor argument.
      if ((type.equals("nickskin")) || (type.equals("nickskinhd")))
      {
        // A skin whose nick is publicly hidden is also stored as invisible.
        invisible = (invisible) || (publicInvisibleNick);
        NickSkin newSkin = new NickSkin(title, buyPrice, skinId, stickerStatus, invisible, rotating, transparent, stickerSet, type.equals("nickskinhd"));

        // Linear search by nick. The first match is replaced at the same index, which keeps the
        // list order, and the method returns without appending.
        for (int i = 0; i < this.owner.clanList.size; i += 1)
        {
          NickSkin oldSkin = (NickSkin)this.owner.clanList.get(i);
          if (oldSkin.getNick().equals(newSkin.getNick()))
          {
            this.owner.clanList.removeIndex(i);
            this.owner.clanList.insert(i, newSkin);
            PetriGame.getInventory().addPlayer(newSkin);
            // The texture is used only when no skinName is given. When both are set, only the file
            // copy is posted.
            if ((this.texture != null) && (this.skinName == null)) {
              Tasks.postToRender(new ApplySkinTask(this, newSkin));
            }
            if (this.skinName != null) {
              Tasks.postToRender(new CopySkinTask(this, skinId));
            }
            return true;
          }
        }
        // No existing skin had this nick, so the new one goes to the end of the list.
        this.owner.clanList.add(newSkin);
        PetriGame.getInventory().addPlayer(newSkin);
        if ((this.texture != null) && (this.skinName == null)) {
          Tasks.postToRender(new ApplyNewSkinTask(this, newSkin));
        }
        if (this.skinName != null) {
          Tasks.postToRender(new SkinCopyTask(this, skinId));
        }
        return true;
      }
      if (type.equals("clanskin"))
      {
        // Clans are built from the same parsed fields, but the invisible and rotating flags are
        // not passed to them.
        Clan newClan = new Clan(title, buyPrice, skinId, stickerStatus, 0, transparent);
        for (int i = 0; i < owner.stickerList.size; i += 1)
        {
          Clan oldClan = (Clan)this.owner.stickerList.get(i);
          // Clans are matched by prefix. A match is replaced in place; otherwise the clan is
          // appended below.
          if (oldClan.getClanPrefix().equals(newClan.getClanPrefix()))
          {
            this.owner.stickerList.removeIndex(i);
            this.owner.stickerList.insert(i, newClan);
            PetriGame.getInventory().addClan(newClan);
            if (this.texture != null) {
              Tasks.postToRender(new ClanSkinRefreshA(this, newClan));
            }
            return true;
          }
        }
        this.owner.stickerList.add(newClan);
        PetriGame.getInventory().addClan(newClan);
        if (this.texture != null) {
          Tasks.postToRender(new ClanSkinRefreshB(this, newClan));
        }
        return true;
      }
    }
    // Reached when the status check fails or the type is neither a nick skin nor a clan skin. Both
    // lists are left unchanged.
    return false;
  }
}
