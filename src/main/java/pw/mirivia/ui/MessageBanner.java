/*
 * Full-width 80 px strip centered vertically on the camera, drawing a black-tinted glow with
 * shadowed white text centered on the camera's x. Placement is computed only in toFront: first
 * from the gameplay camera, later from the stage camera once attached. act is empty, so no actions
 * run.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

public final class MessageBanner extends Actor {
	private OrthographicCamera camera;
	private CharSequence text;

	public MessageBanner(CharSequence text, boolean dismissable) {
		this.camera = PetriGame.getGameplay().getCamera();
		this.text = text;
		toFront();
		if (dismissable)
			addListener(new BannerDismissListener(this));
	}

	@Override
	public final void toFront() {
		// Before the banner is on a stage, getStage is null and the gameplay camera from the
		// constructor is kept.
		if (getStage() != null) camera = (OrthographicCamera) getStage().getCamera();
		setPosition(0, camera.position.y - 40);
		setSize(camera.viewportWidth, 80);
		super.toFront();
	}

	@Override
	public final void act(float delta) {
	}

	@Override
	public final void draw(Batch batch, float alpha) {
		batch.setColor(Color.BLACK);
		batch.draw(TextureAsset.GLOW.getRegion(), getX(), getY(), getWidth(), getHeight());
		// The dark copy drawn 3 px right and 3 px down acts as the drop shadow under the white
		// text.
		FontStyle.MENU.drawColored(text, 32,
				Palette.SHADE_DARKEST,
				camera.position.x + 3,
				getY() + getHeight() / 2 - 3,
				Align.center);
		FontStyle.MENU.drawColored(text, 32,
				Color.WHITE,
				camera.position.x,
				getY() + getHeight() / 2,
				Align.center);
	}

	@Override
	public final boolean remove() {
		return super.remove();
	}

	public final void setText(CharSequence text) {
		this.text = text;
	}
}
