/*
 * Receives the result of the dialog opened by TextInputAction. Entered text is trimmed into the
 * field, the progress display is hidden and the cursor moves to the end; cancelling only hides the
 * progress display.
 */
package pw.mirivia.ui;

import pw.mirivia.core.PetriGame;

final class TextInputCallback implements com.badlogic.gdx.Input.TextInputListener {
	private TextInputAction action;

	TextInputCallback(TextInputAction owner) {
		action = owner;
	}

	@Override
	public final void input(String text) {
		action.field.setText(text.trim());
		PetriGame.getWorld().hideProgress();
		// Set after setText so the position uses the new length.
		action.field.setCursorPosition(action.field.getText().length());
	}

	@Override
	public final void canceled() {
		PetriGame.getWorld().hideProgress();
	}
}
