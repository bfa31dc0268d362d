package pw.mirivia.core;

import pw.mirivia.donate.SkinUpgradeScreen;
import pw.mirivia.skins.Skin2;

/**
 * Shows the skin purchase screen for the given skin, or for a new nick when it is null.
 */
final class SkinOptionsTask implements Runnable {
	private ScreenManager owner;
	private Skin2 skin;
	SkinOptionsTask(ScreenManager owner, Skin2 skin) {
		this.owner = owner;
		this.skin = skin;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new SkinUpgradeScreen(this.skin));
	}
}
