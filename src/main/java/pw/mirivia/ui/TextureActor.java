package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.assets.Palette;

/**
 Base class for interactive UI elements that render a texture region.
 Manages press/hover/click behavior via {@link PressListener},
 supports locking, dimming, and deferred press actions that execute
 on the next {@link #act} frame.
 */
public class TextureActor extends Group {
	/**
	 * Alpha 0x60 gives dimmed actors and their children a fixed partial opacity in draw.
	 */
	protected static final Color DIM_COLOR = new Color(0xffffff60);

	protected TextureRegion region;
	protected boolean pressed, hovered, dimmed, locked;
	/**
	 * Set by PressListener on release and consumed in act, so the action runs outside input
	 * handling.
	 */
	protected Runnable pendingAction;
	private Runnable idleAction;
	protected Actor pressFeedback;
	/**
	 * Counts down from 1 at three units per second, so a flash lasts about a third of a second.
	 */
	private float flashTimer;

	public TextureActor(TextureRegion region) {
		this(region, 0, 0);
	}

	public TextureActor(TextureRegion region, float x, float y) {
		setPosition(x, y);
		if (region != null) {
			setSize(region.getRegionWidth(), region.getRegionHeight());
			this.region = region;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// run the deferred press action on the next act
		if (pressed && pendingAction != null) {
			// Fields are cleared before running so an action that presses again or sets a new
			// action is not wiped afterwards.
			final Runnable action = pendingAction;
			pendingAction = null;
			pressed = false;
			action.run();
		}
		if (flashTimer > 0) flashTimer -= delta * 3.0f;
	}

	@Override
	public void draw(Batch batch, float alpha) {
		// dimmed state overrides color tint
		if (dimmed) {
			batch.setColor(
					getColor().r,
					getColor().g,
					getColor().b,
					DIM_COLOR.a
			);
		} else if (flashTimer > 0) {
			batch.setColor(
					getColor().r,
					getColor().g,
					getColor().b,
					Math.min(alpha, getColor().a - flashTimer)
			);
		} else {
			batch.setColor(
					getColor().r,
					getColor().g,
					getColor().b,
					Math.min(alpha, getColor().a)
			);
		}
		// draw region if present, otherwise execute idle action
		if (getTexture() != null) {
			// tint while pressed or locked, or while hovered
			if (pressed || locked) {
				// This replaces the whole batch color, including any dim or flash alpha set above.
				batch.setColor(Palette.SHADE_DARK);
			} else if (hovered && !dimmed) {
				batch.setColor(
						getColor().r * Palette.SHADE_PALE.r,
						getColor().g * Palette.SHADE_PALE.g,
						getColor().b * Palette.SHADE_PALE.b,
						getColor().a * alpha
				);
			}
			batch.draw(region, getX(), getY(), getWidth(), getHeight());
			// restore neutral color after state-dependent tinting
			if (pressed || locked || hovered) {
				// Only reset when a tint was applied; otherwise the alpha set above carries on to
				// the children.
				batch.setColor(Color.WHITE);
			}
		} else if (idleAction != null) {
			// no region assigned yet, run the idle action
			idleAction.run();
		}
		// pass dimmed alpha to children so they inherit the faded appearance
		super.draw(batch, dimmed ? DIM_COLOR.a : alpha);
	}

	public final Texture getTexture() {
		return region != null ? region.getTexture() : null;
	}

	public final void setRegion(TextureRegion region) {
		this.region = region;
	}

	public final void clearRegion() {
		region = null;
	}

	public final void addPressAction(Runnable runnable) {
		addPressAction(runnable, false);
	}

	/**
	 * Each call adds another listener, so repeated calls run several actions per press.
	 */
	public final void addPressAction(Runnable runnable, boolean longPress) {
		addListener(new PressListener(this, longPress, runnable));
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	public final void setIdleAction(Runnable idleAction) {
		this.idleAction = idleAction;
	}

	public final boolean isDimmed() {
		return dimmed;
	}

	public final void setDimmed(boolean dimmed) {
		this.dimmed = dimmed;
	}

	public final void triggerFlash() {
		flashTimer = 1.0f;
	}
}
