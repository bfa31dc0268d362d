/*
 * Stores the field's current text, passed through SkinUpgradeScreen.truncateTitle, in the screen's
 * nickText; NickFieldFilter posts it rather than calling it during acceptChar.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickUpdateTask implements Runnable {

	private NickFieldFilter filter;
	private TextField field;

	NickUpdateTask(NickFieldFilter filter, TextField field) {
		this.filter = filter;
		this.field = field;
	}

	@Override
	public void run() {
		filter.screen.nickText = SkinUpgradeScreen.truncateTitle(field.getText());
	}
}
