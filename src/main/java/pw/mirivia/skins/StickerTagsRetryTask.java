/*
 * Delayed retry that StickerTagsResponse starts after an empty body; it calls
 * updateStickerSetsCategories on the shared NickSkinUpdater.
 */
package pw.mirivia.skins;

final class StickerTagsRetryTask implements Runnable {

    private StickerTagsResponse owner;

	StickerTagsRetryTask(StickerTagsResponse owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.updateStickerSetsCategories();
	}

}
