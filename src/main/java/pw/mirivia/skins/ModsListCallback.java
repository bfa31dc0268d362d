package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.ResponseListener;

import java.util.Arrays;

/**
 * Handles the moderator list. Empty replies retry after one second. Otherwise the sorted quoted nicks
 * go to the registry and the chain moves on to the admins list.
 */
final class ModsListCallback implements ResponseListener {

    final NickSkinUpdater owner;

    ModsListCallback(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onResponse(String response) {
        if(response.length() == 0) {
            Gdx.app.error("updateModsList", "empty response");
            Tasks.startThreadAfter(1000, new ModsListRetryTask(this));
            return false;
        }
        // Sorted in natural String order, where uppercase comes first: "mod2", "Mod1" becomes
        // "Mod1", "mod2".
        String[] ids = NickSkinUpdater.parseQuotedStrings(response).toArray(String.class);
        Arrays.sort(ids);
        owner.registry.addPlayerPoints(ids);
        // An empty list still reaches the registry but is not cached, so the file keeps its
        // previous reply. The admins fetch follows either way.
        if(ids.length > 0) {
            Gdx.app.log("updateModsList", "done (" + ids.length + " skins)");
            Tasks.startThread(new ModsListSaveTask(this, response));
        } else {
            Gdx.app.error("updateModsList", "done (" + ids.length + " skins)");
        }
        owner.updateAdminsList();
        return true;
    }

}
