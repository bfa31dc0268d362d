/*
 * Handles a failed extended sticker set request by logging the failure and sleeping one second. It
 * then restarts from updateStickerSets, so the sets, categories and extended sets are all
 * requested again in that order.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class StickerSetsExtendedErrorListener implements ErrorListener
{

	private NickSkinUpdater owner;

	StickerSetsExtendedErrorListener(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable error) {
		Gdx.app.error("updateStickerSetsExtended", "failed");
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			Gdx.app.error("Thread", "sleep", e);
		}
		this.owner.updateStickerSets();
	}

}
