/*
 * Parses the JSON all-time level-stop ranking into Entity rows of place, level, name and self
 * flag. It stores them in a RewardLists inside the holder returned by StatsService.getAllTimeTop.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

final class LevelStopsResponse implements ResponseListener {
	
	private ValueHolder result;
	
	private StatsService service;
	
	LevelStopsResponse(StatsService service, ValueHolder result) {
		this.service = service;
		this.result = result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean onResponse(String source) {
		StatsService serviceCopy = service;
		Array<Entity> ratings = new Array<Entity>();
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, source);
		// Without a rating key the list stays empty, but the holder is still set.
		if (map.containsKey("rating")) {
			for (JsonValue rating: (Array<JsonValue>) map.get("rating")) {
				int level = rating.getInt("level");
				int place = rating.getInt("place");
				String name = rating.getString("name");
				String self = rating.getString("self");
				boolean selfBool = false;
				// Only the exact string 1 marks the current player, whereas the account-rating
				// reply treats anything but 0 as self.
				if (self.equals("1"))
					selfBool = true;
				ratings.add(new Entity(place, level, name, selfBool));
			}
		}
		// The one list fills both RewardLists slots.
		result.setValue(new RewardLists(serviceCopy, ratings, ratings));
		return true;
	}

}
