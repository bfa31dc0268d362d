/*
 * Parses the JSON monthly level-stop ranking for StatsService.getMonthTop into Entity rows of
 * place, level, name and self flag, and stores them in a RewardLists in the caller's holder.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

final class MonthlyLevelStopsResponse implements ResponseListener {
	
	private ValueHolder result;
	
	private StatsService service;
	
	MonthlyLevelStopsResponse(StatsService service, ValueHolder result) {
		this.service = service;
		this.result = result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean onResponse(String source) {
		StatsService serviceCopy = service;
		Array<Entity> ratings = new Array<Entity>();
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, source);
		// A reply lacking the rating key yields an empty list, not an error.
		if (map.containsKey("rating")) {
			for (JsonValue rating: (Array<JsonValue>) map.get("rating")) {
				int level = rating.getInt("level");
				int place = rating.getInt("place");
				String name = rating.getString("name");
				String self = rating.getString("self");
				boolean selfBool = false;
				// Self is true only for the string 1; 0 or any other text leaves it false.
				if (self.equals("1"))
					selfBool = true;
				ratings.add(new Entity(place, level, name, selfBool));
			}
		}
		// The same list is passed as both RewardLists arguments.
		result.setValue(new RewardLists(serviceCopy, ratings, ratings));
		return true;
	}

}
