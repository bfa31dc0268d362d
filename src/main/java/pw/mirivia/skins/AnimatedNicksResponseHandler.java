/*
 * Parses the animated-nick response into a nick list and three per-nick maps, passes them to the
 * owner's registry, and then moves on to the owner's invisible-nick update. An empty response is
 * logged, a retry task is scheduled one second later, and false is returned. A response that does
 * not split into exactly four parts is rejected without any retry. When the nick list has entries,
 * the raw response text is also saved on a background thread.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

final class AnimatedNicksResponseHandler implements ResponseListener {

  /**
   * Package-visible so that AnimatedNicksRetryTask can reach the updater through this handler.
   */
  final NickSkinUpdater owner;

  AnimatedNicksResponseHandler(NickSkinUpdater parent) {
    this.owner = parent;
  }

  @Override
  public final boolean onResponse(String response) {
    if (response.length() == 0) {
      Gdx.app.error("updateAnimatedNicks", "empty response");
      Tasks.startThreadAfter(1000L, new AnimatedNicksRetryTask(this));
      return false;
    }

    // parts: nicks, nick/file name pairs, frame speeds, max frames
    String[] splitResponse = response.split("//splitter");
    // Any other count, such as three parts from a cut-off body, returns false. The registry is
    // left untouched and no retry is scheduled.
    if (splitResponse.length != 4) {
      Gdx.app.error("updateAnimatedNicks", "//splitter parts != 4");
      return false;
    }

    Array<String> names = NickSkinUpdater.parseQuotedStrings(splitResponse[0]);

    ObjectMap<String, String> imageNames = new ObjectMap();
    Array<String> fileNameArray = NickSkinUpdater.parseQuotedStrings(splitResponse[1]);
    // The second part is a flat list that alternates nick and file name. For example,
    // "a","a.png","b","b.png" gives a->a.png and b->b.png. An odd count makes the last get(index +
    // 1) run past the end.
    for (int index = 0; index < fileNameArray.size; index += 2) {
      String nick = fileNameArray.get(index);
      String fileName = fileNameArray.get(index + 1);
      imageNames.put(nick, fileName);
    }

    ObjectMap<String, Integer> speedMap = new ObjectMap();
    Array<String> speedNames = NickSkinUpdater.parseQuotedStrings(splitResponse[2]);
    // Names and numbers are read from the same part and paired by position. The part must
    // therefore hold one number for each quoted nick, or get(index) runs past the IntArray.
    IntArray speedValues = NickSkinUpdater.parseInts(splitResponse[2]);
    for (int index = 0; index < speedNames.size; ++index) {
      String nick = speedNames.get(index);
      Integer speed = speedValues.get(index);
      speedMap.put(nick, speed);
    }

    ObjectMap<String, Integer> frameMap = new ObjectMap();
    Array<String> frameNames = NickSkinUpdater.parseQuotedStrings(splitResponse[3]);
    IntArray frameValues = NickSkinUpdater.parseInts(splitResponse[3]);
    for (int index = 0; index < frameNames.size; ++index) {
      String nick = frameNames.get(index);
      Integer frame = frameValues.get(index);
      frameMap.put(nick, frame);
    }

    owner.registry.loadPlayerDetails(names, imageNames, speedMap, frameMap);

    if (names.size > 0) {
      Gdx.app.log("updateAnimatedNicks", "done (" + names.size + " skins)");
      Tasks.startThread(new AnimatedNicksSaveTask(this, response));
    } else {
      Gdx.app.error("updateAnimatedNicks", "done (" + names.size + " skins)");
    }

    // This runs even when no nicks arrived, so the chain of updates goes on.
    owner.updateInvisibleNicks();
    return true;
  }

}
