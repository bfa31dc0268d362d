package pw.mirivia.core;

import pw.mirivia.donate.SkinDialog;
import pw.mirivia.skins.NickSkin;

/**
 * Shows the HD skin dialog for the given skin, or for a new HD skin when it is null.
 */
final class SkinPreviewTask implements Runnable {
	private ScreenManager owner;
	private NickSkin skin;
	SkinPreviewTask(ScreenManager owner, NickSkin skin) {
		this.owner = owner;
		this.skin = skin;
	}

	@Override
	public final void run() {
		// Null is passed straight through, and the dialog then opens for a new HD skin.
		this.owner.setScreen(new SkinDialog(this.skin));
	}
}
