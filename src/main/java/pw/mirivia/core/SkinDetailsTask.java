package pw.mirivia.core;

import pw.mirivia.donate.SkinUpgradeScreen;
import pw.mirivia.skins.Skin2;

/**
 * Shows the skin purchase screen for the given skin with its HD upgrade option.
 */
final class SkinDetailsTask implements Runnable {
	private ScreenManager owner;
	private Skin2 skin;
	SkinDetailsTask(ScreenManager owner, Skin2 skin) {
		this.owner = owner;
		this.skin = skin;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new SkinUpgradeScreen(this.skin));
	}
}
