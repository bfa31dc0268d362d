/*
 * Writes the sticker management response body, unchanged, to
 * engine/formobile/sticker_management.txt in the settings' file area. StickerManagementResponse
 * starts it on its own thread only after a non-empty parse.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class StickerManagementSaveTask implements Runnable {

    private StickerManagementResponse owner;
    private String content;

	StickerManagementSaveTask(StickerManagementResponse owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().getInstance()
			.getFile("engine/formobile/sticker_management.txt")
			.writeString(this.content);
	}

}
