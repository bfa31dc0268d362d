/*
 * Handles the sticker tag and category listing, the step between sticker sets and extended sets.
 * An empty body schedules the category request again after one second and returns false. Otherwise
 * a JSON object is read: key "1" holds tags and key "2" holds categories. Each is an object whose
 * member names are numeric ids and whose values are titles. Both lists are stored, the raw body is
 * saved only when both are non-empty, and the extended set request always follows.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Iterator;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class StickerTagsResponse implements ResponseListener {

    final NickSkinUpdater owner;

	StickerTagsResponse(NickSkinUpdater owner) {
		this.owner = owner;
	}

    @Override
	public final boolean onResponse(String content) {
		if (content.length() == 0) { // empty response
			Gdx.app.error("updateStickerSetsCategories", "empty response");
			Tasks.startThreadAfter(1000L, new StickerTagsRetryTask(this));
			return false;
		} else {
			Array[] result = null;
			HashMap<String,JsonValue> obj = new Json()
				.fromJson(HashMap.class, content);
			JsonValue values;
			Array<Category> tags = null;
			// A missing "1" key leaves tags null, and that null is passed to setCategories as it
			// is. The same holds for "2" and setSubcategories.
			if ((values = obj.get("1")) != null) {
				tags = new Array<Category>(values.size);
				JsonValue value;
				for (Iterator<JsonValue> iter = values.iterator(); iter
					.hasNext();) {
					value = iter.next();
					// Member names are parsed as ids, so {"1":{"3":"Fun"}} yields one tag with id
					// 3 and title Fun. A non-numeric name makes Integer.valueOf throw.
					int id = Integer.valueOf(value.name);
					String title = value.asString();
					tags.add(new Category(id, title));
				}
			}
			Array<Category> categories = null;
			if ((values = obj.get("2")) != null) {
				categories = new Array<Category>(values.size);
				JsonValue value;
				for (Iterator<JsonValue> iter = values.iterator(); iter
					.hasNext();) {
					value = iter.next();
					int id = Integer.valueOf(value.name);
					String title = value.asString();
					categories.add(new Category(id, title));
				}
			}
			// Index 0 carries the tags and index 1 the categories; the checks below read them in
			// that order.
			result = new Array[] { tags, categories };
			this.owner.registry.setCategories(result[0]);
			if (result[0] != null && result[0].size > 0) {
				Gdx.app.log("updateStickerSetsTags", "done"
					+ " ("
					+ result[0].size + " tags)");
			} else {
				// The tag count is logged under updateStickerSetsTags, a different tag from the
				// categories message.
				Gdx.app.error("updateStickerSetsTags", "done (0 tags)");
			}
			this.owner.registry.setSubcategories(result[1]);
			if (result[1] != null && result[1].size > 0) {
				Gdx.app.log("updateStickerSetsCategories", "done"
					+ " ("
					+ result[1].size + " categories)");
			} else {
				Gdx.app.error("updateStickerSetsCategories", "done (0 categories)");
			}
			// The file is written only when both lists are non-empty, so a body missing either
			// part never replaces the saved copy.
			if (result[0] != null
				&& result[0].size > 0
				&& result[1] != null
				&& result[1].size > 0) {
				Tasks.startThread(new StickerTagsSaveTask(this, content));
			}
			// The chain moves on to the extended sets even when either list is empty or missing.
			this.owner.updateStickerSetsExtended();
			return true;
		}
	}

}
