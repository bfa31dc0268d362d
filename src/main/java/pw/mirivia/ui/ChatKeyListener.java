/*
 * Edits the chat panel's shared buffer from typed characters and sends it on Enter with the
 * CHAT_END suffix appended, then clears the buffer and closes the chat. Both handlers return
 * false, so the events are not marked handled.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ChatKeyListener extends InputListener {
	private ChatPanel panel;

	ChatKeyListener(ChatPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final boolean keyTyped(InputEvent event, char character) {
		if (character == '\b') {
			if (panel.buffer.length() > 0) {
				if (Gdx.input.isKeyPressed(Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Keys.CONTROL_RIGHT)) {
					// Ctrl+Backspace cuts at the last space and also drops the run of spaces
					// before it. For "a  b" the index is 2, steps back to 1, and leaves "a". With
					// no space, lastIndexOf gives -1 and the whole buffer is cleared.
					int wordIndex = panel.buffer.lastIndexOf(" ");
					while (wordIndex > 0 && panel.buffer.charAt(wordIndex - 1) == ' ') wordIndex--;
					if (wordIndex >= 0) {
						panel.buffer.setLength(wordIndex);
					} else {
						panel.buffer.setLength(0);
					}
				} else {
					panel.buffer.setLength(panel.buffer.length() - 1);
				}
			}
		} else {
			int category = Character.getType(character);
			if (Character.isLetterOrDigit(character) || Character.isSpaceChar(character) || category == Character.CONNECTOR_PUNCTUATION ||
					category == Character.DASH_PUNCTUATION || category == Character.END_PUNCTUATION ||
					category == Character.FINAL_QUOTE_PUNCTUATION || category == Character.INITIAL_QUOTE_PUNCTUATION ||
					category == Character.OTHER_PUNCTUATION || category == Character.START_PUNCTUATION ||
					category == Character.CURRENCY_SYMBOL || category == Character.MATH_SYMBOL ||
					category == Character.OTHER_SYMBOL || category == Character.MODIFIER_SYMBOL) {
				// Room is kept for the suffix so the sent text is at most 60 characters; with a
				// 2-character suffix, typing stops at 58.
				if (panel.buffer.length() < 60 - TextKey.CHAT_END.getText().length()) {
					panel.buffer.append(character);
				}
			}
		}
		panel.updateCursor();
		return false;
	}

	@Override
	public final boolean keyDown(InputEvent event, int keyCode) {
		switch (keyCode) {
			case Keys.ENTER:
				if (panel.buffer.length() > 0) {
					PetriGame.getAssets().getSession().sendChat(panel.buffer.toString() + TextKey.CHAT_END.getText());
					panel.buffer.setLength(0);
					panel.closeChat();
				}
				break;
		}
		return false;
	}
}
