/*
 * Handles clicks on ordinary chat lines. A right click opens the player menu at the pointer. A
 * left tap in the first 200 pixels starts the logger's labeled tap with the sender's level and
 * name.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.player.PlayerMenu;

final class ChatClickListener extends ClickListener {
	private ChatMessage message;
	private ChatWindow parent;
	
	ChatClickListener(ChatMessage message, ChatWindow parent) {
		this.message = message;
		this.parent = parent;
	}

	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Button 1 is libGDX's right mouse button.
		if (button == 1) {
			PetriGame.getWorld().showNotifications(new PlayerMenu(this.message.parent.getX() + x, this.message.parent.getY() + y, this.message));
			event.stop();
			return true;
		}
		
		// only taps near the start of the line count
		if (x > 200) {
			return false;
		}
		
		PetriGame.getLogger().startLabeledTap(this.message.getLevel(), this.message.getName());
		event.stop();
		return true;
	}

}
