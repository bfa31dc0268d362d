/*
 * Handles a failed DQ request by logging a fixed error under the DQRequest tag, with no retry.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class DQErrorListener implements ErrorListener
{

    private GameServerList owner;

	DQErrorListener(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable error) {
		Gdx.app.error("DQRequest", "failed");
	}

}
