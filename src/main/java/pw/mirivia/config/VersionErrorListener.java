/*
 * Handles a failed version request by logging a fixed error under the gameVersionCodeRequest tag.
 * It does not touch the owner's version.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class VersionErrorListener implements ErrorListener
{

    private GameServerList owner;

    VersionErrorListener(GameServerList owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("gameVersionCodeRequest", "failed");
    }

}
