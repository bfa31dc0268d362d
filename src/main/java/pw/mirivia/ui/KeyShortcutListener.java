/*
 * Capture listener on PasswordField that handles two raw key codes and passes every key on to
 * ClickListener's default handling. Key down with code 131 freezes the logger cursor and consumes
 * the event. Key up with code 129 sends a space character to the field's external change listener.
 */
package pw.mirivia.ui;

import pw.mirivia.core.PetriGame;

final class KeyShortcutListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	private PasswordField field;

	KeyShortcutListener(PasswordField owner) {
		super();
		field = owner;
	}

	@Override
	public final boolean keyDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode) {
		// Returning true here skips ClickListener's keyDown for this code.
		if (keycode == 131) {
			PetriGame.getLogger().freezeCursor();
			return true;
		}
		return super.keyDown(event, keycode);
	}

	@Override
	public final boolean keyUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode) {
		// The forwarded space goes only to the external listener, not into the field text.
		if (keycode == 129 && field.changeListener != null) {
			field.changeListener.keyTyped(field, (char)32);
		}
		return super.keyUp(event, keycode);
	}
}
