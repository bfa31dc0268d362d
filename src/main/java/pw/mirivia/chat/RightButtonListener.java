/*
 * Passes touches to GameHud's dual-button handlers with the stored HUD. scene2d sends touchUp only
 * if touchDown returned true, so the down handler's result gates the release.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RightButtonListener extends ClickListener {
	private GameHud hud;
	
	RightButtonListener(GameHud hud) {
		this.hud = hud;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return GameHud.onDualButtonDown(this.hud);
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		GameHud.onDualButtonUp(this.hud);
	}
}
