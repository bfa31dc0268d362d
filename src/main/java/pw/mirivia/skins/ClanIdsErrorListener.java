/*
 * Handles a failed clan id request by logging the failure, blocking the calling thread for one
 * second and calling updateClansIds again. Each later failure repeats this with no limit. An
 * interrupted sleep is only logged, and the retry still happens.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class ClanIdsErrorListener implements ErrorListener
{

    private NickSkinUpdater owner;

	ClanIdsErrorListener(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable error) {
		Gdx.app.error("updateClansIds", "failed");
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			Gdx.app.error("Thread", "sleep", e);
		}
		this.owner.updateClansIds();
	}

}
