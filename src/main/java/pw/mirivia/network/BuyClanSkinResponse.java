/*
 * Handles the server's JSON reply to buying a nick skin or a clan skin. It first checks the status
 * with the session, then updates the balance and builds a NickSkin or a Clan from the "newobject"
 * entry. It replaces or appends that item in the matching session list and registers it with the
 * inventory. When a texture was supplied, it posts a render-thread task that saves the texture
 * under the new skin's id.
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

final class BuyClanSkinResponse implements ResponseListener {
	/**
	 * Texture saved for the bought item by the refresh tasks, which read this field when they run;
	 * when it is null, no save task is posted.
	 */
	final Texture texture;
	private ServerSession owner;

	BuyClanSkinResponse(ServerSession owner, Texture text) {
		this.owner = owner;
		texture = text;
	}

	@SuppressWarnings("boxing")
	@Override
	public final boolean onResponse(String json) {
		Gdx.app.debug("buyingRequest", json);
		Json jsonHelper = new Json();
		HashMap<String, Object> resp = jsonHelper.fromJson(HashMap.class,
				json);
		String status = String.valueOf(resp.get("status"));
		String descr = (String) resp.get("descr");
		// The balance and the lists are touched only when the session accepts the status and
		// description.
		if (owner.checkStatus(status, descr)) {

			if (resp.containsKey("newbalance"))
				owner.balance = String.valueOf(resp.get("newbalance"));

			// A successful reply is expected to carry "newobject"; a missing entry leaves obj null
			// and the next call throws.
			JsonValue obj = (JsonValue) resp.get("newobject");
			String nick = obj.getString("title", "");

			boolean invisible = obj.getBoolean("invisible", false);
			boolean publicInvisibleNick = obj.getBoolean("publicinvisiblenick", false);
			boolean rotating = obj.getBoolean("rotating", false);
			boolean transparent = obj.getBoolean("transparent", false);
			int stickerSet = obj.getInt("stickerset", 0);

			String type = obj.getString("type", "");

			String actualPass = obj.getString("actualpass", "");
			int actualSkin = obj.getInt("actualskin", 0);
			int days = obj.getInt("pass", 0);

			if (type.equals("nickskin") || type.equals("nickskinhd")) {
				// Either flag hides the nick, so invisible false with publicinvisiblenick true
				// still gives hidden true.
				boolean hidden = invisible || publicInvisibleNick;

				NickSkin newNick = new NickSkin(nick, days, actualSkin, actualPass, hidden, 
						rotating, transparent, stickerSet, type.equals("nickskinhd"));
				// Matching by nick keeps one entry per nick: an existing entry is replaced at the
				// same index, so list order is kept, and the method returns at once.
				for (int c = 0; c < owner.clanList.size; c++)
					if (((NickSkin) owner.clanList.get(c)).getNick().equals(newNick.getNick())) {
						owner.clanList.removeIndex(c);
						owner.clanList.insert(c, newNick);
						PetriGame.getInventory().addPlayer(newNick);
						if (texture != null) {
							Tasks.postToRender(new NickSkinRefreshA(this, newNick));
						}
						return true;
					}

				// No entry had this nick, so the new skin goes at the end of the list.
				owner.clanList.add(newNick);
				PetriGame.getInventory().addPlayer(newNick);
				if (texture != null) {
					Tasks.postToRender(new NickSkinRefreshB(this, newNick));
				}
				return true;
			} else if (type.equals("clanskin")) {

				Clan newSticker = new Clan(nick, days, actualSkin, 
						actualPass, 0, transparent);

				// Same replace-or-append scheme as the nick branch, keyed on the clan prefix in
				// stickerList.
				for (int c = 0; c < owner.stickerList.size; c++)
					if (((Clan) owner.stickerList.get(c)).getClanPrefix()
							.equals(newSticker.getClanPrefix())) {
						owner.stickerList.removeIndex(c);
						owner.stickerList.insert(c, newSticker);
						PetriGame.getInventory().addClan(newSticker);
						if (texture != null) {
							Tasks.postToRender(new ClanSkinRefreshC(this, newSticker));
						}
						return true;
					}

				owner.stickerList.add(newSticker);
				PetriGame.getInventory().addClan(newSticker);
				if (texture != null) {
					Tasks.postToRender(new ClanSkinRefreshD(this, newSticker));
				}
				return true;
			}
		}

		// Reached when the status is rejected or the type is neither kind; in the second case the
		// balance may already have been updated.
		return false;
	}
}
