/*
 * Press action for an item row: opens the world's shop view for the sticker set and hands it the
 * action button built for that row, either the buy button or the purchased label.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextureActor;

final class ItemClickTask implements Runnable {

	private CategoryItemsScreen screen;
	private TextureActor button;
	private StickerSet item;

	ItemClickTask(CategoryItemsScreen screen, StickerSet stickerSet, TextureActor sender) {
		this.screen = screen;
		this.item = stickerSet;
		this.button = sender;
	}

	@Override
	public void run() {
		PetriGame.getWorld().showShop(item, button);
	}
}
