/*
 * Handles the sticker management listing. An empty body logs an error, schedules
 * updateStickerManagement again after one second and returns false. Otherwise the body is parsed
 * into a name-to-id map and passed to applyScores. The chain then continues with
 * updateServerskinsPers even when the map is empty.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class StickerManagementResponse implements ResponseListener {

    final NickSkinUpdater owner;

	StickerManagementResponse(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String content) {
		if (content.length() == 0) { // empty response
			Gdx.app.error("updateStickerManagement", "empty response");
			Tasks.startThreadAfter(1000L, new StickerManagementRetryTask(
				this));
			return false;
		} else {
			ObjectMap result = NickSkinUpdater
				.parseNameIdMap(content);
			this.owner.registry.applyScores(result);
			// A non-empty map is logged and saved on a separate thread. An empty one is only
			// logged as an error, so the file on disk keeps its earlier contents.
			if (result.size > 0) {
				Gdx.app.log("updateStickerManagement", "done" + " ("
					+ result.size + " skins)");
				Tasks.startThread(new StickerManagementSaveTask(
					this, content));
			} else {
				Gdx.app.error("updateStickerManagement", "done" + " ("
					+ result.size + " skins)");
			}
			this.owner.updateServerskinsPers();
			return true;
		}
	}

}
