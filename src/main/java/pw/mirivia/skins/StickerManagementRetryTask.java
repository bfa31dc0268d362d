/*
 * Delayed retry that StickerManagementResponse starts after an empty body; it calls
 * updateStickerManagement on the shared NickSkinUpdater.
 */
package pw.mirivia.skins;

final class StickerManagementRetryTask implements Runnable {

    private StickerManagementResponse owner;

	StickerManagementRetryTask(StickerManagementResponse owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.updateStickerManagement();
	}

}
