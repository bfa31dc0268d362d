/*
 * Handles errors from the moderator-list fetch. It logs, blocks the calling thread for one second,
 * then calls updateModsList again, with no retry limit.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class ModsListFailure implements ErrorListener {

    private NickSkinUpdater owner;

    ModsListFailure(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateModsList", "failed");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateModsList();
    }

}
