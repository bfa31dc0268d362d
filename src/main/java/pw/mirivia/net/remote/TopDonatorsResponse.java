/*
 * Parses the JSON donor ranking for StatsService.getRecentTop into Entity rows of place, total,
 * name and self marker, and stores them as both lists of a RewardLists in the caller's holder.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

final class TopDonatorsResponse implements ResponseListener {
	
	private ValueHolder result;
	
	private StatsService service;
	
	TopDonatorsResponse(StatsService service, ValueHolder result) {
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
				int total = rating.getInt("total");
				int place = rating.getInt("place");
				String name = rating.getString("name");
				String self = rating.getString("self");
				// The self marker stays a string: 0 is kept as 0, and any other value, such as 7,
				// is passed on unchanged.
				String selfBool = "0";
				if (!self.equals("0"))
					selfBool = self;
				// the byte argument selects the donator variant of the constructor
				ratings.add(new Entity(place, total, name, selfBool, (byte) 0));
			}
		}
		result.setValue(new RewardLists(serviceCopy, ratings, ratings));
		return true;
	}

}
