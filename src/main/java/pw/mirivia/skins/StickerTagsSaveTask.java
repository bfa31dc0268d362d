/*
 * Writes the sticker tags and categories response body, unchanged, to
 * engine/formobile/sticker_sets_tags.txt in the settings' file area. StickerTagsResponse starts it
 * on its own thread only when both lists are non-empty.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class StickerTagsSaveTask implements Runnable {

    private StickerTagsResponse owner;
    private String content;

	StickerTagsSaveTask(StickerTagsResponse owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().getInstance()
			.getFile("engine/formobile/sticker_sets_tags.txt")
			.writeString(this.content);
	}

}
