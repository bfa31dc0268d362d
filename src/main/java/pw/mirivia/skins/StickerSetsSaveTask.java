/*
 * Writes the sticker set response body, unchanged, to engine/formobile/sticker_sets.txt in the
 * settings' file area. StickerSetsResponse starts it on its own thread only after a non-empty
 * parse.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class StickerSetsSaveTask implements Runnable {

    private StickerSetsResponse owner;
    private String content;

	StickerSetsSaveTask(StickerSetsResponse owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().getInstance()
			.getFile("engine/formobile/sticker_sets.txt")
			.writeString(this.content);
	}

}
