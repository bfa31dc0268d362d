/*
 * Handles a failed sticker set request by logging the failure, blocking the calling thread for one
 * second and calling updateStickerSets again. This repeats on every failure with no limit. An
 * interrupted sleep is logged, and the retry still happens.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class StickerSetsErrorListener implements ErrorListener
{

    private NickSkinUpdater owner;

	StickerSetsErrorListener(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable error) {
		Gdx.app.error("updateStickerSets", "failed");
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			Gdx.app.error("Thread", "sleep", e);
		}
		this.owner.updateStickerSets();
	}

}
