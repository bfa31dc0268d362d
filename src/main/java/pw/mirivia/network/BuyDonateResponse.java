/*
 * Handles the reply to buying a sticker set. On an accepted status it updates the balance and adds
 * the set given at construction to the session's skin list. It then shows a purchase dialog
 * carrying a CashbackAnimation built from the parsed cashback.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;

final class BuyDonateResponse implements ResponseListener {
	private StickerSet purchase;
	private ServerSession owner;

	BuyDonateResponse(ServerSession owner, StickerSet purchase) {
		this.owner = owner;
		this.purchase = purchase;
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
		if (owner.checkStatus(status, descr)) {

			if (resp.containsKey("newbalance"))
				owner.balance = String.valueOf(resp.get("newbalance"));

			// The set added is the one passed to the constructor, not anything read from the
			// reply.
			owner.skinList.add(purchase);

			int cashback = 0;
			if (resp.containsKey("cashback")) {
				// The value is parsed as a float and truncated, so "12.7" gives 12; a non-numeric
				// value throws NumberFormatException.
				cashback = Float.valueOf(String.valueOf(resp.get("cashback"))).intValue();
			}

			PetriGame.getWorld().showDialog(
					TextKey.ITEM_PURCHASED.get(),
					new CashbackAnimation(this, cashback));
			return true;
		}

		return false;
	}
}
