/*
 * Turns a non-empty response of semicolon-terminated clan ids into a sorted int array and marks
 * those clans in the owner's registry. When at least one id arrives, the raw text is saved in the
 * background. An empty response returns false and schedules ClanNicksRetryTask one second later.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

import java.util.Arrays;

final class ClanNicksResponseHandler implements ResponseListener {

  final NickSkinUpdater owner;

  ClanNicksResponseHandler(NickSkinUpdater parent) {
    this.owner = parent;
  }

  @Override
  public final boolean onResponse(String response) {
    if (response.length() == 0) {
      Gdx.app.error("updateClanTransparentNicks", "empty response");
      Tasks.startThreadAfter(1000L, new ClanNicksRetryTask(this));
      return false;
    }

    int[] transparentClanIds = NickSkinUpdater.parseSemicolonTerminatedInts(response).toArray();
    // The ids are sorted ascending before marking. For example, "7;3;" becomes [3, 7].
    Arrays.sort(transparentClanIds);
    owner.registry.markClans(transparentClanIds);

    // With no ids the result is only logged as an error; nothing is saved.
    if (transparentClanIds.length > 0) {
      Gdx.app.log("updateClanTransparentNicks", "done (" + transparentClanIds.length + " clans)");
      Tasks.startThread(new ClanNicksSaveTask(this, response));
    } else {
      Gdx.app.error("updateClanTransparentNicks", "done (" + transparentClanIds.length + " clans)");
    }
    return true;
  }

}
