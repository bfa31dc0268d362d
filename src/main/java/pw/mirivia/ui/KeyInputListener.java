/*
 * Internal TextFieldListener of PasswordField. Every typed key marks input as pending submission
 * and is then forwarded to the field's external change listener. Tab, newline and carriage return
 * move focus through next(false), which submits pending input first.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class KeyInputListener implements TextField.TextFieldListener {

	private PasswordField textField;

	private boolean hideText;

	KeyInputListener(PasswordField owner, boolean handle) {
		textField = owner;
		hideText = handle;
	}

	@Override
	public final void keyTyped(TextField source, char key) {
		textField.submitPending = true;
		if (key == '\t' || key == '\n' || key == '\r') {
			textField.next(false);
		} else if (hideText) {
			// Only printable keys above space, excluding DEL (127), are revealed; other keys keep
			// the masked text as TextField built it.
			if (key > ' ' && key != 127) {
				if (textField.getDisplayText().length() == 0) {
					textField.setDisplayText(String.valueOf(key));
				} else {
					// The cursor already sits after the new character, so the mask character at
					// cursor-1 is replaced with the real key; e.g. "***" with cursor 3 becomes
					// "**" + key.
					textField.setDisplayText(textField.getDisplayText().subSequence(0, source.getCursorPosition() - 1) + String.valueOf(key)
							+ textField.getDisplayText().subSequence(source.getCursorPosition(), textField.getDisplayText().length()));
				}
				// A small non-zero value restarts the countdown in PasswordField.act, which
				// re-masks the text once the timer passes 1.
				textField.hideTimer = .000001f;
			}
		}
		if (textField.changeListener != null) {
			textField.changeListener.keyTyped(source, key);
		}
	}

}
