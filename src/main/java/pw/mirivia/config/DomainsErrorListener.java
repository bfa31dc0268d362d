/*
 * Handles a failed domains request by logging a fixed error under the domainsRequest tag, with no
 * retry.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class DomainsErrorListener implements ErrorListener {

    private GameServerList owner;

	DomainsErrorListener(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable error) {
		Gdx.app.error("domainsRequest", "failed");
	}

}
