package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

/**
 * Handles the square skins list, a JSON array of nicks. An empty reply retries after one second
 * without moving on. Otherwise the nicks are marked as square skins in the registry and the chain
 * continues with sticker sets.
 */
final class SquareSkinsCallback implements ResponseListener {

    final NickSkinUpdater owner;

    SquareSkinsCallback(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        // An empty reply returns false and schedules a refetch one second later; the chain moves
        // on only once a reply has content.
        if(response.length() == 0) {
            Gdx.app.error("updateSquareSkins", "empty response");
            Tasks.startThreadAfter(1000, new SquareSkinsRefreshTask(this));
            return false;
        }
        // A reply that is not a JSON array of strings makes libGDX Json throw, so nothing is
        // flagged and the chain stops here.
        Array<String> nicks = new Json().fromJson(Array.class, String.class, response);
        // Flagging runs even when the list is empty.
        owner.registry.flagPlayers(nicks);
        if(nicks.size > 0) {
            Gdx.app.log("updateSquareSkins", "done (" + nicks.size + " skins)");
            // Caches only replies that yielded nicks, so an empty list never overwrites the cache.
            Tasks.startThread(new SquareSkinsSaveTask(this, response));
        } else {
            Gdx.app.error("updateSquareSkins", "done (" + nicks.size + " skins)");
        }
        // Sticker sets load whether or not any nicks came back.
        owner.updateStickerSets();
        return true;
    }

}
