package pw.mirivia.donate;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;

/**
 * Checks the preconditions for a skin purchase and either buys or shows the last failed check's
 * message.
 */
final class PurchaseTask implements Runnable {

	private SkinUpgradeScreen screen;

	PurchaseTask(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {

		String text = null;

		if (screen.skin == null && screen.hdTexture == null) {
			text = TextKey.NICK_OR_SKIN_MISSED.getText();
		}

		// Both labels must hold plain integers, or Integer.valueOf throws NumberFormatException.
		if (Integer.valueOf(screen.balanceLabel.getText().toString()) < Integer.valueOf(screen.priceLabel.getText().toString())) {
			text = TextKey.NOT_ENOUGH_MONEY.getText();
		}

		if (text == null) {

			// Built only when at least one of the skin or the HD texture is set; a new nick (no skin) has no ids yet.
			NickSkin skin = new NickSkin(screen.skin != null ? screen.skin.getNick() : screen.nickText, screen.skin != null ? screen.skin.getId() : 0, screen.skin != null ? screen.skin.getSkinId() : 0, null, true, true, false, -1, false);
			PetriGame.getProfile().upgradeNickSkin(skin, screen.hdTexture);

		} else {
			PetriGame.getWorld().showMessage(text);
		}
	}
}
