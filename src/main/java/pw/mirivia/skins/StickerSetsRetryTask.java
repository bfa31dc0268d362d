/*
 * Delayed retry that StickerSetsResponse starts after an empty body; it calls updateStickerSets on
 * the shared NickSkinUpdater.
 */
package pw.mirivia.skins;

final class StickerSetsRetryTask implements Runnable {

    private StickerSetsResponse owner;

	StickerSetsRetryTask(StickerSetsResponse owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.updateStickerSets();
	}

}
