package pw.mirivia.core;

import pw.mirivia.donate.ClanPurchaseMenu;

/**
 * Shows the list of the profile's own clans, skins and sticker sets.
 */
final class InventoryTask implements Runnable {
	private ScreenManager owner;
	InventoryTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Each run builds a new ClanPurchaseMenu instead of reusing one.
		this.owner.setScreen(new ClanPurchaseMenu());
	}
}
