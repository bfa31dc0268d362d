/*
 * Turns the JSON account-rating reply into Entity rows holding rating, place, color, kills,
 * deaths, name and a self flag, and stores them in the ValueHolder that StatsService.fetchRating
 * returned. The holder gets its value only when onResponse runs.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

final class AccountRatingResponse implements ResponseListener {
	
	private ValueHolder result;
	
	private StatsService service;
	
	AccountRatingResponse(StatsService service, ValueHolder result) {
		this.service = service;
		this.result = result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean onResponse(String source) {
		StatsService serviceCopy = service;
		Array<Entity> ratings = new Array<Entity>();
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, source);
		// A reply without a rating key still sets the holder, with an empty list.
		if (map.containsKey("rating")) {
			for (JsonValue rating: (Array<JsonValue>) map.get("rating")) {
				float rate = rating.getFloat("rating");
				int place = rating.getInt("place");
				int color = rating.getInt("color");
				int kills = rating.getInt("kills");
				int deaths = rating.getInt("deaths");
				String name = rating.getString("name");
				String self = rating.getString("self");
				boolean selfBool = false;
				// Any self value other than the string 0 marks the current player's row, and that
				// row's name, rating and color are also written to the session.
				if (!self.equals("0"))
					selfBool = true;
				if (selfBool)
					PetriGame.getAssets().getSession().setRating(name, rate, color);
				ratings.add(new Entity(rate, place, name, selfBool, color, kills, deaths));
			}
		}
		// The single list fills both SlotLists slots.
		result.setValue(new SlotLists(serviceCopy, ratings, ratings));
		return true;
	}

}
