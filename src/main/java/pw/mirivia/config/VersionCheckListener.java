/*
 * Runs after the version request succeeds and compares the owner's fetched version with the fixed
 * value 31000. A greater value logs that a new version is available and posts a VersionUpdateTask
 * to the render thread. Any other value, including exactly 31000, is logged as up to date.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.Tasks;
import pw.mirivia.network.SuccessListener;

final class VersionCheckListener implements SuccessListener {

    private GameServerList owner;

    VersionCheckListener(GameServerList owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        if (31000 < this.owner.version) {
            Gdx.app.log("updateGameVersionCode", "new version is available (" + this.owner.version + ")");
            Tasks.postToRender(new VersionUpdateTask(this));
        } else {
            Gdx.app.log("updateGameVersionCode", "up to date (" + this.owner.version + ")");
        }
    }

}
