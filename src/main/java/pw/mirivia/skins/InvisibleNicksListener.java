/*
 * Turns an invisible-nicks reply into a sorted array of names for the registry. It caches a
 * non-empty result in the background and then starts the transparent-nicks fetch, which links the
 * two fetches into one chain.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

import java.util.Arrays;

final class InvisibleNicksListener implements ResponseListener {

    final NickSkinUpdater owner;

    InvisibleNicksListener(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        // An empty reply returns false and schedules RetryInvisibleNicksTask through
        // Tasks.startThreadAfter with 1000. The registry and the transparent-nicks step are not
        // touched in that case.
        if(response.length() == 0) {
            Gdx.app.error("updateInvisibleNicks", "empty response");
            Tasks.startThreadAfter(1000, new RetryInvisibleNicksTask(this));
            return false;
        }
        // Names are the non-empty single-quoted strings in the text. They are sorted in natural
        // String order, so the text 'b','a' reaches the registry as a, b.
        String[] ids = NickSkinUpdater.parseQuotedStrings(response).toArray(String.class);
        Arrays.sort(ids);
        owner.registry.activatePlayers(ids);
        if(ids.length > 0) {
            Gdx.app.log("updateInvisibleNicks", "done (" + ids.length + " skins)");
            Tasks.startThread(new InvisibleNicksCacheWriter(this, response));
        } else {
            Gdx.app.error("updateInvisibleNicks", "done (" + ids.length + " skins)");
        }
        // The chain continues even when no names were found.
        owner.updateTransparentNicks();
        return true;
    }

}
