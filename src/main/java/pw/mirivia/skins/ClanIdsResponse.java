/*
 * Handles the clan id listing. An empty body logs an error, schedules updateClansIds again after
 * one second and returns false. Otherwise the body is parsed into an id-to-name map and stored
 * with setClans. The chain then always continues with updateServerskinsClan.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class ClanIdsResponse implements ResponseListener {

    final NickSkinUpdater owner;

	ClanIdsResponse(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String content) {
		if (content.length() == 0) { // empty response
			Gdx.app.error("updateClansIds", "empty response");
			Tasks.startThreadAfter(1000L, new ClanIdsRetryTask(this));
			return false;
		} else {
			ObjectMap result = NickSkinUpdater
				.parseIdNameMap(content);
			this.owner.registry.setClans(result);
			// Only a non-empty map is written to disk on a separate thread, so a body that parsed
			// to nothing never replaces the saved file.
			if (result.size > 0) {
				Gdx.app.log("updateClansIds", "done" + " (" + result.size + " clans)");
				Tasks.startThread(new ClanIdsSaveTask(this, content));
			} else {
				Gdx.app.error("updateClansIds", "done" + " (" + result.size + " clans)");
			}
			this.owner.updateServerskinsClan();
			return true;
		}
	}

}
