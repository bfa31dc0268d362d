/*
 * Handles a failed square skins request by logging the failure, blocking the calling thread for
 * one second and calling updateSquareSkins again. This repeats on every failure with no limit. An
 * interrupted sleep is only logged before the retry.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class SquareSkinsErrorListener implements ErrorListener
{

    private NickSkinUpdater owner;

	SquareSkinsErrorListener(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable error) {
		Gdx.app.error("updateSquareSkins", "failed");
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			Gdx.app.error("Thread", "sleep", e);
		}
		this.owner.updateSquareSkins();
	}

}
