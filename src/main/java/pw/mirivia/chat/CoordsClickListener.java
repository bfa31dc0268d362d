/*
 * Handles clicks on coordinate chat lines. A right click opens the player menu like plain lines. A
 * tap in the first 300 pixels shows the minimap at the stored, already clamped coordinates.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.player.PlayerMenu;

final class CoordsClickListener extends ClickListener {
	private ChatMessage message;
	private ChatWindow parent;
	private int x;
	private int y;
	
	CoordsClickListener(ChatMessage message, ChatWindow parent, int x, int y) {
		this.message = message;
		this.parent = parent;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (button == 1) {
			PetriGame.getWorld().showNotifications(new PlayerMenu(this.message.parent.getX() + x, this.message.parent.getY() + y, this.message));
			event.stop();
			return true;
		}
		
		// only taps near the start of the line count
		if (x > 300) {
			return false;
		}
		
		GameHud hud;
		
		// Without a game HUD the tap is still consumed but does nothing.
		if ((hud = PetriGame.getHud().getGameHud()) != null) {
			hud.showMiniMap(this.x, this.y);
		}
		
		event.stop();
		return true;
	}
}
