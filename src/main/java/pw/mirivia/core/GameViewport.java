/*
 * Owns the sprite batch, the shape renderer and two cameras, each with an extend viewport: a game
 * camera and a UI camera. resize fits a base square into the window (608 units, or 800 in wide
 * mode) and widens the UI camera's other axis to fill the window. The game camera copies that size
 * while a game runs; otherwise it fits a 608-wide layout whose height depends on the aspect. The
 * scale fields hold window pixels per world unit for each camera. The clear and background colours
 * follow the custom-background and theme settings.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public final class GameViewport {
	/**
	 * Theme colours are built from packed RGBA8888 integers; the clear colours are public, and the
	 * background ones are reached through getBackgroundColor.
	 */
	public static final Color clearColorDark = new Color(-218365953);
	private static Color backgroundDark = new Color(-841754881);
	public static final Color clearColorLight = new Color(286331391);
	private static Color backgroundLight = new Color(606348543);
	public static final Color clearColorAlt = new Color(-1608453889);
	public static final Color clearColorBlue = new Color(-6749953);
	/**
	 * 1024 is the batch's sprite capacity and 2048 the shape renderer's vertex capacity before
	 * each has to flush.
	 */
	private SpriteBatch batch = new SpriteBatch(1024);
	private ExtendViewport viewport;
	private ExtendViewport uiViewport;
	private OrthographicCamera camera;
	private OrthographicCamera uiCamera;
	private ShapeRenderer shapeRenderer = new ShapeRenderer(2048);
	/**
	 * Window pixels per world unit, for the game camera (cameraScale) and the UI camera
	 * (viewScale), both set by resize.
	 */
	private float cameraScaleX;
	private float cameraScaleY;
	private float viewScaleX;
	private float viewScaleY;
	/**
	 * The cameras start at fixed sizes. A resize is then posted through Tasks.postToRender, so the
	 * real window size is applied later by PetriGame.resize.
	 */
	public GameViewport() {
		this.camera = new OrthographicCamera(608.0F, 1080.0F);
		this.viewport = new ExtendViewport(this.camera.viewportWidth, this.camera.viewportHeight, this.camera);
		this.uiCamera = new OrthographicCamera(608.0F, 608.0F);
		this.uiViewport = new ExtendViewport(this.uiCamera.viewportWidth, this.uiCamera.viewportHeight, this.uiCamera);
		if (PetriGame.getSettings().isFullscreen()) {
			setFullscreen();
		} else {
			setWindowed();
		}

		applyClearColor();
		Tasks.postToRender(new ResizeTask(this));
	}
	public static void applyClearColor() {
		Gdx.gl.glClearColor(getClearColor().r, getClearColor().g, getClearColor().b, getClearColor().a);
		Gdx.gl.glLineWidth(1.0F);
	}
	public final void resize(float width, float height) {
		float scale;
		this.viewport.update((int)width, (int)height);
		this.uiViewport.update((int)width, (int)height);
		GameViewport self = this;
		// Zoom is reset on every resize, so a zoom set elsewhere on the game camera does not
		// survive a window change.
		self.camera.zoom = 1.0F;
		// Fit the base square into the window, then stretch the other axis to fill it
		if (height / width > getBaseHeight() / getBaseWidth()) {
			scale = width / getBaseWidth();
		} else {
			scale = height / getBaseHeight();
		}

		// At 1920x1080 in normal mode the window is wider than the square, so scale = 1080/608 ≈
		// 1.776. That gives a UI camera of 1080x608 units (width/scale, truncated) and a view
		// scale of about 1.78 on both axes.
		this.uiCamera.viewportWidth = (int)(getBaseWidth() + (width - getBaseWidth() * scale) / scale);
		this.uiCamera.viewportHeight = (int)(getBaseHeight() + (height - getBaseHeight() * scale) / scale);
		this.viewScaleX = width / (float)this.uiCamera.viewportWidth;
		this.viewScaleY = height / (float)this.uiCamera.viewportHeight;
		this.uiCamera.position.set(this.uiCamera.viewportWidth / 2.0F, this.uiCamera.viewportHeight / 2.0F, 0.0F);
		// The HUD is null while PetriGame.create is still running, and then the menu branch is
		// taken.
		if (PetriGame.getHud() != null && PetriGame.getHud().isGameRunning()) {
			this.camera.viewportWidth = this.uiCamera.viewportWidth;
			this.camera.viewportHeight = this.uiCamera.viewportHeight;
			this.cameraScaleX = width / (float)this.camera.viewportWidth;
			this.cameraScaleY = height / (float)this.camera.viewportHeight;
			this.camera.position.x = (float)this.camera.viewportWidth / 2.0F;
			this.camera.position.y = (float)this.camera.viewportHeight / 2.0F;
		} else {
			// getLayoutHeight depends on isWide, which reads the game camera's current size. A
			// 1080x1920 portrait window that is not wide gives scale ≈ 1.776 and a 608x1080
			// camera.
			if (height / width > this.getLayoutHeight() / 608.0F) {
				scale = width / 608.0F;
			} else {
				scale = height / this.getLayoutHeight();
			}

			this.camera.viewportWidth = (int)(608.0F + (width - 608.0F * scale) / scale);
			this.camera.viewportHeight = (int)(this.getLayoutHeight() + (height - this.getLayoutHeight() * scale) / scale);
			this.cameraScaleX = width / (float)this.camera.viewportWidth;
			this.cameraScaleY = height / (float)this.camera.viewportHeight;
			this.camera.position.x = (float)this.camera.viewportWidth / 2.0F;
			this.camera.position.y = (float)this.camera.viewportHeight / 2.0F;
		}
	}
	/**
	 * Menu layout height for the 608-wide game camera: 1080 unless the camera is wider than 1.6:1,
	 * in which case it is shorter, with wide mode taking the larger of the two short heights.
	 */
	private float getLayoutHeight() {
		if (this.isWide()) {
			if (PetriGame.getSettings().isWideMode()) {
				return 777.60004F;
			}

			return 669.6F;
		} else {
			return 1080.0F;
		}
	}

	/**
	 * Side of the base square; getBaseHeight returns the same value, so resize always fits a
	 * square.
	 */
	public static float getBaseWidth() {
		if (PetriGame.getSettings().isWideMode()) {
			return 800.0F;
		}

		return 608.0F;
	}

	private static float getBaseHeight() {
		if (PetriGame.getSettings().isWideMode()) {
			return 800.0F;
		}

		return 608.0F;
	}
	public final float getScaleX() {
		return this.cameraScaleX;
	}
	public final float getScaleY() {
		return this.cameraScaleY;
	}
	public final float getViewScaleX() {
		return this.viewScaleX;
	}
	public final float getViewScaleY() {
		return this.viewScaleY;
	}
	public final Batch getBatch() {
		return this.batch;
	}
	public final ExtendViewport getViewport() {
		return this.viewport;
	}
	public final ExtendViewport getUiViewport() {
		return this.uiViewport;
	}
	public final OrthographicCamera getCamera() {
		return this.camera;
	}
	public final OrthographicCamera getUiCamera() {
		return this.uiCamera;
	}
	public final ShapeRenderer getShapeRenderer() {
		return this.shapeRenderer;
	}
	/**
	 * True when the game camera is more than 1.6 times wider than tall: 1920x1080 (1.78)
	 * qualifies, 1600x1080 (1.48) does not.
	 */
	public final boolean isWide() {
		return this.camera.viewportWidth / this.camera.viewportHeight > 1.6F;
	}
	public final boolean isLandscape() {
		return this.camera.viewportWidth > this.camera.viewportHeight;
	}
	/**
	 * Acts on desktop only, switching to the current display mode when not already fullscreen.
	 */
	public static void setFullscreen() {
		if (!SampleBuffer.isDesktop()) {
			return;
		}
		if (!Gdx.graphics.isFullscreen()) {
			com.badlogic.gdx.Graphics graphics = Gdx.graphics;
			graphics.setFullscreenMode(graphics.getDisplayMode());
		}
	}
	public static void setWindowed() {
		if (!SampleBuffer.isDesktop()) {
			return;
		}
		// Leaving fullscreen opens a 16:9 window at 70% of the display width; a 1920-wide display
		// gives 1344x756.
		if (Gdx.graphics.isFullscreen()) {
			int windowHeight;
			int windowWidth;
			windowWidth = (int)(Gdx.graphics.getDisplayMode().width * 0.7);
			windowHeight = (int)(windowWidth / 1.7777777777);
			Gdx.graphics.setWindowedMode(windowWidth, windowHeight);
		}
	}
	/**
	 * A custom background colour from the settings takes precedence over the theme, and
	 * getBackgroundColor checks in the same order.
	 */
	private static Color getClearColor() {
		if (PetriGame.getSettings().isCustomBackground()) {
			return PetriGame.getSettings().getBackgroundColor();
		} else if (PetriGame.getSettings().isLightTheme()) {
			return clearColorLight;
		} else {
			return clearColorDark;
		}
	}
	public static Color getBackgroundColor() {
		if (PetriGame.getSettings().isCustomBackground()) {
			return PetriGame.getSettings().getBackgroundColor();
		} else if (PetriGame.getSettings().isLightTheme()) {
			return backgroundLight;
		} else {
			return backgroundDark;
		}
	}
	/**
	 * Fields are nulled after disposal, so a second call does nothing, though getBatch then
	 * returns null.
	 */
	public final void dispose() {
		if (this.batch != null) {
			this.batch.dispose();
			this.batch = null;
		}

		if (this.shapeRenderer != null) {
			this.shapeRenderer.dispose();
			this.shapeRenderer = null;
		}

	}
}
