/*
 * Buy-button action: shows a not-enough-money message when the profile balance is below the item
 * price, otherwise submits the sticker set to the profile.
 */
package pw.mirivia.donate;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;

final class BuyItemTask implements Runnable {

	private CategoryItemsScreen screen;
	private StickerSet item;

	BuyItemTask(CategoryItemsScreen screen, StickerSet item) {
		this.screen = screen;
		this.item = item;
	}

	@Override
	public void run() {

		// Equal amounts count as enough: a balance of 50 against a price of 50 goes to the submit
		// branch.
		if (Integer.valueOf(PetriGame.getProfile().getBalance()) < item.getPrice()) {
			PetriGame.getWorld().showMessage(TextKey.NOT_ENOUGH_MONEY.getText());
		}

		else {
			PetriGame.getProfile().submitStickerSet(item);
		}
	}
}
