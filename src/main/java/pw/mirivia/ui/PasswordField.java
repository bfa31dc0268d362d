/*
 * Text field that, when built with handle true, masks its text with '*' and briefly reveals each
 * newly typed character. KeyInputListener edits the displayed text and marks input as pending; act
 * re-masks it about a second later. TextInputAction opens a text dialog on long press, and
 * KeyShortcutListener handles two key codes. setTextFieldListener is overridden so outside code
 * supplies an extra listener instead of replacing the internal one. Pending input is run through
 * the submit action when focus moves on or submit is called.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;

public final class PasswordField extends TextField {

	/**
	 * Run by submit(); stays null until setSubmitAction is called.
	 */
	private Runnable submitAction;

	/**
	 * Seconds added up by act; act re-masks the text and resets the timer to 0 once it exceeds 1.
	 */
	float hideTimer;

	/**
	 * Set by KeyInputListener and TextInputAction; next() submits only while it is true.
	 */
	boolean submitPending;

	/**
	 * External listener held by the overridden setTextFieldListener; both key listeners forward
	 * keys to it.
	 */
	TextField.TextFieldListener changeListener;

	public PasswordField(String text, FontStyle font, Color color, String promptMessage) {
		this(text, font, color, promptMessage, false);
	}

	public PasswordField(String text, FontStyle font, Color color, String promptMessage, boolean handle) {
		// Null text becomes empty; the KNOB drawable serves as both cursor and selection, with no
		// background.
		super(text != null ? text : "", new TextField.TextFieldStyle(font.getFont(), color, new Image(TextureAsset.KNOB.getRegion()).getDrawable(), new Image(TextureAsset.KNOB.getRegion())
				.getDrawable(), null));
		setPasswordCharacter('*');
		setPasswordMode(handle);
		// super is called because this class's override only stores the listener; this installs
		// KeyInputListener as the real one.
		super.setTextFieldListener(new KeyInputListener(this, handle));
		addCaptureListener(new TextInputAction(this, promptMessage));
		addCaptureListener(new KeyShortcutListener(this));
	}

	@Override
	public final void act(float temp) {
		hideTimer += temp;
		// Calling setPasswordMode with the current value makes TextField rebuild its display text,
		// turning the revealed character back into '*'.
		if (isPasswordMode() && hideTimer != 0f && hideTimer > 1f) {
			setPasswordMode(isPasswordMode());
			hideTimer = 0;
		}
		super.act(temp);
	}

	@Override
	public final void next(boolean up) {
		// Tab and Enter reach here from KeyInputListener, so pending input is submitted before
		// focus moves.
		if (submitPending) {
			submit();
		}
		super.next(up);
	}

	public final boolean isSubmitPending() {
		return submitPending;
	}

	final CharSequence getDisplayText() {
		return displayText;
	}

	final void setDisplayText(CharSequence displayText) {
		this.displayText = displayText;
	}

	public final void setSubmitAction(Runnable submitAction) {
		this.submitAction = submitAction;
	}

	@Override
	public final void setTextFieldListener(TextField.TextFieldListener listener) {
		changeListener = listener;
	}

	public final void submit() {
		if (submitAction != null) {
			submitAction.run();
			// The pending flag is cleared only when an action ran; without one it stays true.
			submitPending = false;
		}
	}

}
