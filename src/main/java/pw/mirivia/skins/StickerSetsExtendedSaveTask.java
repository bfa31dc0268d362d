/*
 * Writes the extended sticker set response body, unchanged, to
 * engine/formobile/sticker_sets_extended.txt in the settings' file area.
 * StickerSetsExtendedResponse starts it on its own thread only after a non-empty parse.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class StickerSetsExtendedSaveTask implements Runnable {

	private StickerSetsExtendedResponse owner;
	private String content;

	StickerSetsExtendedSaveTask(StickerSetsExtendedResponse owner,
		String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().getInstance()
			.getFile("engine/formobile/sticker_sets_extended.txt")
			.writeString(this.content);
	}

}
