/*
 * Gesture listener on PasswordField. A long press marks input as pending, selects all the text and
 * opens the platform text input dialog titled with the prompt message. It then shows the world's
 * loading display until TextInputCallback receives the result.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;
import pw.mirivia.core.PetriGame;

final class TextInputAction extends com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener {
	private String dialogTitle;
	final PasswordField field;

	TextInputAction(PasswordField owner, String promptMessage) {
		// ActorGestureListener arguments: half tap square 20, tap count interval 0.6 s, long press
		// after 0.8 s, max fling delay 0.5 s.
		super(20, 0.6F, 0.8F, 0.5F);
		field = owner;
		dialogTitle = promptMessage;
	}

	@Override
	public final boolean longPress(com.badlogic.gdx.scenes.scene2d.Actor actor, float x, float y) {
		field.submitPending = true;
		field.selectAll();
		TextInputCallback callback = new TextInputCallback(this);
		// Password fields open the dialog empty so the stored text is not shown in plain form.
		Gdx.input.getTextInput(callback, dialogTitle, field.isPasswordMode() ? "" : field.getText(), "");
		PetriGame.getWorld().showLoading();
		return true;
	}
}
