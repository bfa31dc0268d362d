/*
 * Click listener on the nick row: a click anywhere in the row gives keyboard focus to the nick
 * field on the screen's stage.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UpgradeNickClickListener extends ClickListener {

	private SkinUpgradeScreen screen;

	UpgradeNickClickListener(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.stage.setKeyboardFocus(screen.nickField);
	}
}
