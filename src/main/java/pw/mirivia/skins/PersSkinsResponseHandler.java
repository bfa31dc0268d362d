/*
 * Parses a non-empty personal-skin response into a name-to-id map and applies it through the
 * registry's applyWins. The raw text is saved when the map has entries, and then the HD
 * personal-skin request follows. An empty response returns false and schedules PersSkinsRetryTask
 * one second later.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class PersSkinsResponseHandler implements ResponseListener {

  final NickSkinUpdater owner;

  PersSkinsResponseHandler(NickSkinUpdater parent) {
    this.owner = parent;
  }

  @Override
  public final boolean onResponse(String response) {
    if (response.length() == 0) {
      Gdx.app.error("updateServerskinsPers", "empty response");
      Tasks.startThreadAfter(1000L, new PersSkinsRetryTask(this));
      return false;
    }

    ObjectMap persSkins = NickSkinUpdater.parseNameIdMap(response);
    this.owner.registry.applyWins(persSkins);

    if (persSkins.size > 0) {
      Gdx.app.log("updateServerskinsPers", "done (" + persSkins.size + " skins)");
      Tasks.startThread(new PersSkinsSaveTask(this, response));
    } else {
      Gdx.app.error("updateServerskinsPers", "done (" + persSkins.size + " skins)");
    }

    // Called whether or not any skins arrived, so the HD request always follows a non-empty
    // response.
    this.owner.updateServerskinsPersHD();
    return true;
  }

}
