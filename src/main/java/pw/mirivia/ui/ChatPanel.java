/*
 * Chat window built on ScrollPanel: a label shows the StringBuilder that ChatKeyListener edits,
 * with a blinking cursor that updateCursor places at its end. On touch devices openChat raises the
 * panel to a fixed y, and closeChat returns it to savedY, the bottom edge recorded by the
 * setPosition overrides.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

public final class ChatPanel extends ScrollPanel {
	StringBuilder buffer;
	boolean open;
	private TextLabel inputText, cursor;
	private float blinkTimer, savedY;

	public ChatPanel() {
		super(TextureAsset.PVP_CHAT.getRegion(), TextKey.PVP_CHAT);
		// The pane starts higher than ScrollPanel's default so the input line, placed lower at
		// height/9.76, sits below it.
		scrollPane.setBounds(20, getHeight() / 5.7411f, getWidth() - 33, getHeight() - (getHeight() / 3.0886f));
		scrollPane.setFadeScrollBars(true);
		buffer = new StringBuilder();
		// The label keeps a reference to buffer, so edits show without setText.
		inputText = new TextLabel(buffer, FontStyle.GAME, 24, Color.BLACK);
		inputText.setPosition(210, getHeight() / 9.7600f, Align.bottom);
		inputText.setWidth(getWidth() - 80);
		addActor(inputText);
		cursor = new TextLabel(Character.toString('|'), FontStyle.GAME, 24, Color.BLACK);
		cursor.setPosition(inputText.getX(), inputText.getY());
		addActor(cursor);
		addListener(new ChatKeyListener(this));
		addListener(new ChatToggleListener(this));
	}

	@Override
	public final void layoutContent() {
		super.layoutContent();
		scrollPane.setBounds(20, getHeight() / 5.7411f, getWidth() - 33, getHeight() - (getHeight() / 3.0886f));
		scrollPane.setFadeScrollBars(true);
		inputText.setPosition(300, getHeight() / 9.7600f, Align.bottom);
		inputText.setWidth(getWidth() - 80);
		cursor.setPosition(inputText.getX(), inputText.getY());
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		blinkTimer += delta;
		// The cursor blinks every half second on desktop or while open and is hidden otherwise.
		// The timer keeps running while hidden, so the first toggle after opening can come at
		// once.
		if(PetriGame.getSettings().isDesktopMode() || open) {
			if(blinkTimer > 0.5f) {
				cursor.setVisible(!cursor.isVisible());
				blinkTimer = 0;
			}
		} else {
			cursor.setVisible(false);
		}
	}

	@Override
	public final void setPosition(float x, float y) {
		savedY = y;
		super.setPosition(x, y);
	}

	@Override
	public final void setPosition(float x, float y, int align) {
		savedY = y;
		// Converts an aligned y to the bottom edge: top alignment with y 500 and height 200 stores
		// 300, and vertical centering stores 400.
		if ((align & Align.top) != 0) {
			savedY -= getHeight();
		} else if ((align & Align.bottom) == 0) {
			savedY -= getHeight() / 2;
		}
		super.setPosition(x, y, align);
	}

	public final void appendText(String text) {
		buffer.append(text);
		updateCursor();
	}

	final void updateCursor() {
		cursor.setPosition(inputText.getX() + inputText.measureWidth(), inputText.getY());
	}

	public final void openChat() {
		open = true;
		Input input = Gdx.input;
		if (PetriGame.getGameplay().isLandscape()) {
			// setY does not go through the setPosition overrides, so savedY still holds the
			// position that closeChat restores.
			setY(410);
		} else {
			setY(590);
		}
	}

	public final void closeChat() {
		open = false;
		Input input = Gdx.input;
		setY(savedY);
	}
}
