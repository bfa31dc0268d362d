package pw.mirivia.core;

import pw.mirivia.donate.SkinDialog;
import pw.mirivia.skins.Skin2;

/**
 * Shows the HD skin dialog for the given skin, or for a new HD skin when it is null.
 */
final class SkinPreviewTask implements Runnable {
	private ScreenManager owner;
	private Skin2 skin;
	SkinPreviewTask(ScreenManager owner, Skin2 skin) {
		this.owner = owner;
		this.skin = skin;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new SkinDialog(this.skin));
	}
}
