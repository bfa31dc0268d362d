/*
 * Delayed retry that StickerSetsExtendedResponse starts after an empty body; it calls
 * updateStickerSetsExtended on the shared NickSkinUpdater.
 */
package pw.mirivia.skins;

final class StickerSetsExtendedRetryTask implements Runnable {

	private StickerSetsExtendedResponse owner;

	StickerSetsExtendedRetryTask(StickerSetsExtendedResponse owner) {
		this.owner = owner;
	}

    @Override
	public final void run() {
		this.owner.owner.updateStickerSetsExtended();
	}

}
