/*
 * On touch devices a click toggles the chat open or closed; in desktop mode clicks are ignored,
 * and ChatPanel keeps the cursor blinking there anyway.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

final class ChatToggleListener extends ClickListener {
	private ChatPanel panel;

	ChatToggleListener(ChatPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (PetriGame.getSettings().isDesktopMode())
			return;
		if (!panel.open) {
			panel.openChat();
		} else {
			panel.closeChat();
		}
	}
}
