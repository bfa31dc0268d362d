/*
 * Scene2d stage that shows a black full-screen glow with the text of PetriGame.outputSink on top.
 * show sizes the glow to the camera viewport and puts the stage first among the input processors.
 * A click on the glow calls hideOverlay, which clears the shown flag and removes the stage from
 * input.
 */
package pw.mirivia.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class PauseOverlay extends Stage {
	private TextureActor glow;
	private TextLabel   label;
	private boolean     shown;

	public PauseOverlay() {
		super(
			PetriGame.getGameplay().getViewport(),
			PetriGame.getGameplay().getBatch());

		glow = new TextureActor(TextureAsset.GLOW.getRegion());
		glow.setColor(Color.BLACK);

		label = new TextLabel("", FontStyle.GAME, 16, Color.WHITE);
		label.setPosition(glow.getX(), glow.getY());
		label.setAlign(12);

		addActor(glow);
		addActor(label);

		glow.addListener(new OverlayClickListener(this));
	}

	@Override public final void act(float delta) {
		super.act(delta);

		// The text is rebuilt from the sink's toString on every act call, so new output appears
		// without any notification.
		label.setText(PetriGame.outputSink.toString());
		label.updateLayout();
	}

	public final void show() {
		// The glow is resized on each show so it follows the current viewport size.
		glow.setPosition(0, 0);
		glow.setSize(
			PetriGame.getGameplay().getCamera().viewportWidth,
			PetriGame.getGameplay().getCamera().viewportHeight);

		label.setPosition(glow.getX(), glow.getY());

		shown = true;
		PetriGame.getLogger().attachInput(this);
	}

	public final void hideOverlay() {
		shown = false;
		PetriGame.getLogger().removeInput(this);
	}

	public final boolean isOverlayVisible() {
		return shown;
	}
}
