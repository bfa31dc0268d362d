/*
 * Handles a failed category request by logging the failure and sleeping one second. It then
 * restarts from updateStickerSets, not from the category request itself. The sticker sets are
 * therefore fetched again, and their response requests the categories afterwards.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class StickerCategoriesErrorListener implements ErrorListener
{

    private NickSkinUpdater owner;

	StickerCategoriesErrorListener(NickSkinUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(Throwable error) {
		Gdx.app.error("updateStickerSetsCategories", "failed");
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			Gdx.app.error("Thread", "sleep", e);
		}
		this.owner.updateStickerSets();
	}

}
