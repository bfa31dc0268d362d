/*
 * Turns a transparent-nicks reply into a sorted array of names that the registry hides. It caches
 * a non-empty result in the background and then starts the rotating-nicks fetch, so it links those
 * two fetches.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

import java.util.Arrays;

final class TransparentNicksListener implements ResponseListener {

    final NickSkinUpdater owner;

    TransparentNicksListener(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        // An empty reply returns false and schedules RetryTransparentNicksTask through
        // Tasks.startThreadAfter with 1000. The rotating-nicks step is skipped.
        if(response.length() == 0) {
            Gdx.app.error("updateTransparentNicks", "empty response");
            Tasks.startThreadAfter(1000, new RetryTransparentNicksTask(this));
            return false;
        }
        // Names are the non-empty single-quoted strings, sorted in natural String order before
        // reaching hidePlayers.
        String[] ids = NickSkinUpdater.parseQuotedStrings(response).toArray(String.class);
        Arrays.sort(ids);
        owner.registry.hidePlayers(ids);
        if(ids.length > 0) {
            Gdx.app.log("updateTransparentNicks", "done (" + ids.length + " skins)");
            Tasks.startThread(new TransparentNicksCacheWriter(this, response));
        } else {
            Gdx.app.error("updateTransparentNicks", "done (" + ids.length + " skins)");
        }
        // The chain continues even when no names were found.
        owner.updateRotatingNicks();
        return true;
    }

}
