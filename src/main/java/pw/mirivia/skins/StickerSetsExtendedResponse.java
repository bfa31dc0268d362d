/*
 * Handles the extended sticker set listing, the last step of the sticker chain. An empty body
 * schedules updateStickerSetsExtended after one second and returns false. Otherwise the parsed
 * sets are merged with mergeGroups and saved only when at least one exists. No further request
 * follows.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class StickerSetsExtendedResponse implements ResponseListener {

	final NickSkinUpdater owner;

	StickerSetsExtendedResponse(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String content) {
		if (content.length() == 0) {
			Gdx.app.error("updateStickerSetsExtended", "empty response");
			Tasks.startThreadAfter(1000L, new StickerSetsExtendedRetryTask(
				this));
			return false;
		} else {
			Array result = NickSkinUpdater
				.parseStickerSetsExtended(this.owner, content);
			this.owner.registry.mergeGroups(result);
			if (result.size > 0) {
				Gdx.app.log("updateStickerSetsExtended", "done"
					+ " ("
					+ result.size + " sets)");
				Tasks.startThread(new StickerSetsExtendedSaveTask(this, content));
			} else {
				Gdx.app.error("updateStickerSetsExtended", "done"
					+ " ("
					+ result.size + " sets)");
			}
			return true;
		}
	}

}
