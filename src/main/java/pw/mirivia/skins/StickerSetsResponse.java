/*
 * Handles the sticker set listing. An empty body schedules updateStickerSets again after one
 * second and returns false. Otherwise the body is parsed into ints and grouped into a map from set
 * id to nine values, stored with setGroups. The raw body is saved only when the map is non-empty,
 * and the chain then always requests the categories.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class StickerSetsResponse implements ResponseListener {

    final NickSkinUpdater owner;

	StickerSetsResponse(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String content) {
		if (content.length() == 0) { // empty response
			Gdx.app.error("updateStickerSets", "empty response");
			Tasks.startThreadAfter(1000L, new StickerSetsRetryTask(this));
			return false;
		} else {
			IntArray ints = NickSkinUpdater.parseInts(content);
			int ci;
			ObjectMap<Integer,Integer[]> result = new ObjectMap<Integer,Integer[]>();
			// each record is an id followed by nine values
			for (int i = 0; i < ints.size; i += 9) {
				ci = ints.get(i);
				// This i++ plus the loop's i += 9 makes each record ten ints long. For example,
				// [4, 1..9, 6, ...] stores key 4 with values 1 to 9, and the next record starts at
				// index 10. The int count must be a multiple of ten so that every get stays within
				// size.
				i++;
				Integer[] value = new Integer[9];
				for (int j = i; j < i + 9; j++) {
					value[j - i] = ints.get(j);
				}
				// A repeated id overwrites the earlier record for that id, so result.size counts
				// distinct ids.
				result.put(ci, value);
			}
			this.owner.registry.setGroups(result);
			if (result.size > 0) {
				Gdx.app.log("updateStickerSets", "done" + " (" + result.size + " sets)");
				Tasks.startThread(new StickerSetsSaveTask(this, content));
			} else {
				Gdx.app.error("updateStickerSets", "done" + " (" + result.size + " sets)");
			}
			this.owner.updateStickerSetsCategories();
			return true;
		}
	}

}
