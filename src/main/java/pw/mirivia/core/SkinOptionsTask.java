package pw.mirivia.core;

import pw.mirivia.donate.SkinUpgradeScreen;
import pw.mirivia.skins.NickSkin;

/**
 * Shows the skin purchase screen for the given skin, or for a new nick when it is null.
 */
final class SkinOptionsTask implements Runnable {
	private ScreenManager owner;
	private NickSkin skin;
	SkinOptionsTask(ScreenManager owner, NickSkin skin) {
		this.owner = owner;
		this.skin = skin;
	}

	@Override
	public final void run() {
		// Null is passed straight through, and the screen then opens for a new nick.
		this.owner.setScreen(new SkinUpgradeScreen(this.skin));
	}
}
