package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

import java.util.Arrays;

/**
 * Handles the rotating-skin list. Empty replies retry after one second. Otherwise the sorted quoted nicks
 * go to the registry and the chain moves on to the mods list.
 */
final class RotatingSkinsCallback implements ResponseListener {

    final NickSkinUpdater owner;

    RotatingSkinsCallback(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if(response.length() == 0) {
            Gdx.app.error("updateRotatingNicks", "empty response");
            Tasks.startThreadAfter(1000, new RotatingSkinsRetryTask(this));
            // Nothing is cached, and the mods step is not reached until a non-empty reply arrives.
            return false;
        }
        String[] ids = NickSkinUpdater.parseQuotedStrings(response).toArray(String.class);
        // Natural String order puts uppercase first: "bob", "Ann" becomes "Ann", "bob".
        Arrays.sort(ids);
        owner.registry.unlockPlayers(ids);
        // An empty list still reaches the registry but is not cached, so the file keeps its
        // previous reply. The mods fetch follows either way.
        if(ids.length > 0) {
            Gdx.app.log("updateRotatingNicks", "done (" + ids.length + " skins)");
            Tasks.startThread(new RotatingSkinsSaveTask(this, response));
        } else {
            Gdx.app.error("updateRotatingNicks", "done (" + ids.length + " skins)");
        }
        owner.updateModsList();
        return true;
    }

}
