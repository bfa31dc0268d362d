/*
 * Reads a JSON object that maps group names to nick arrays and copies it into an ObjectMap with
 * string keys. That map goes to the owner's registry as tags. When any group arrives, the raw text
 * is saved in the background. An empty response returns false and schedules ColoredNicksRetryTask
 * one second later.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class ColoredNicksResponseHandler implements ResponseListener {

  final NickSkinUpdater owner;

  ColoredNicksResponseHandler(NickSkinUpdater parent) {
    this.owner = parent;
  }

  @Override
  public final boolean onResponse(String response) {
    if (response.length() == 0) {
      Gdx.app.error("updateColoredChatNicks", "empty response");
      Tasks.startThreadAfter(1000L, new ColoredNicksRetryTask(this));
      return false;
    }

    String jsonHashMap = response;
    ObjectMap<String, Array> map = new ObjectMap<String, Array>();
    Json json = new Json();

    // group name -> array of nicks
    HashMap<Object, Object> hashMap = json.fromJson(HashMap.class, jsonHashMap);
    Set<Map.Entry<Object, Object>> entrySet = hashMap.entrySet();

    for (Map.Entry<Object, Object> entry : entrySet) {
      // Keys pass through toString. Each value is cast to a libGDX Array, so a group whose value
      // does not come out as an Array throws ClassCastException.
      map.put(entry.getKey().toString(), (Array) entry.getValue());
    }

    ObjectMap<String, Array> matches = map;
    owner.registry.loadTags(matches);

    // The count is of groups, not nicks. An empty JSON object logs an error and saves nothing.
    if (matches.size > 0) {
      Gdx.app.log("updateColoredChatNicks", "done (" + matches.size + " groups)");
      Tasks.startThread(new ColoredNicksSaveTask(this, response));
    } else {
      Gdx.app.error("updateColoredChatNicks", "done (" + matches.size + " groups)");
    }

    return true;
  }

}
