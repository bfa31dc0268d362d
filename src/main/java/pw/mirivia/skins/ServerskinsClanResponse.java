/*
 * Handles the server-skin clan listing. An empty body logs an error, schedules
 * updateServerskinsClan again after one second and returns false. Otherwise the body is parsed
 * into a name-to-id map and passed to updateClans. The chain then continues with
 * updateClanTransparentNicks whether or not the map is empty.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class ServerskinsClanResponse implements ResponseListener {

    final NickSkinUpdater owner;

	ServerskinsClanResponse(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String content) {
		if (content.length() == 0) { // empty response
			Gdx.app.error("updateServerskinsClan", "empty response");
			Tasks.startThreadAfter(1000L,
				new ServerskinsClanRetryTask(this));
			return false;
		} else {
			ObjectMap result = NickSkinUpdater
				.parseNameIdMap(content);
			this.owner.registry.updateClans(result);
			// A non-empty map is logged and saved on a separate thread. An empty one is only
			// logged as an error, leaving the saved file as it was.
			if (result.size > 0) {
				Gdx.app.log("updateServerskinsClan", "done" + " ("
					+ result.size + " clans)");
				Tasks.startThread(new ServerskinsClanSaveTask(
					this, content));
			} else {
				Gdx.app.error("updateServerskinsClan", "done" + " ("
					+ result.size + " clans)");
			}
			this.owner.updateClanTransparentNicks();
			return true;
		}
	}

}
