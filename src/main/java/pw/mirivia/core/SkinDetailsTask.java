package pw.mirivia.core;

import pw.mirivia.donate.SkinUpgradeScreen;
import pw.mirivia.skins.NickSkin;

/**
 * Shows the skin purchase screen for the given skin with its HD upgrade option.
 */
final class SkinDetailsTask implements Runnable {
	private ScreenManager owner;
	private NickSkin skin;
	SkinDetailsTask(ScreenManager owner, NickSkin skin) {
		this.owner = owner;
		this.skin = skin;
	}

	@Override
	public final void run() {
		// The skin stored at construction is passed on unchanged, including null.
		this.owner.setScreen(new SkinUpgradeScreen(this.skin));
	}
}
