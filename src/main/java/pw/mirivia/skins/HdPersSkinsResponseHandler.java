/*
 * Parses a non-empty HD skin response into a name-to-id map and hands it to the registry's
 * applyWinsAndFinish. The raw text is saved when the map has entries, and then the animated-nick
 * request starts. An empty response returns false and schedules HdPersSkinsRetryTask one second
 * later.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class HdPersSkinsResponseHandler implements ResponseListener {

  final NickSkinUpdater owner;

  HdPersSkinsResponseHandler(NickSkinUpdater parent) {
    this.owner = parent;
  }

  @Override
  public final boolean onResponse(String response) {
    if (response.length() == 0) {
      Gdx.app.error("updateServerskinsPersHD", "empty response");
      Tasks.startThreadAfter(1000L, new HdPersSkinsRetryTask(this));
      return false;
    }

    ObjectMap hdSkins = NickSkinUpdater.parseNameIdMap(response);
    owner.registry.applyWinsAndFinish(hdSkins);
    if (hdSkins.size > 0) {
      Gdx.app.log("updateServerskinsPersHD", "done (" + hdSkins.size + " HD skins)");
      Tasks.startThread(new HdPersSkinsSaveTask(this, response));
    } else {
      Gdx.app.error("updateServerskinsPersHD", "done (" + hdSkins.size + " HD skins)");
    }

    // Called whether or not any HD skins arrived, so the update chain continues.
    owner.updateAnimatedNicks();
    return true;
  }

}
