/*
 * Turns primary-button touches on a TextureActor into a deferred action. touchDown marks the actor
 * pressed, and touchUp, if it is still pressed, stores onRelease as pendingAction, which
 * TextureActor.act runs and clears on the next frame. Long-press mode also shows a loading toast
 * kept as pressFeedback, and enter/exit track hover for the draw tint.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class PressListener extends ClickListener {
	private TextureActor owner;
	private boolean longPress;
	private Runnable onRelease;

	PressListener(TextureActor owner, boolean longPress, Runnable onRelease) {
		super();
		this.owner = owner;
		this.longPress = longPress;
		this.onRelease = onRelease;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning false for other buttons or for locked or dimmed actors means this listener
		// receives no matching touchUp.
		if (button != 0 || owner.locked || owner.isDimmed()) return false;
		if (longPress) {
			PetriGame.getWorld().showInfoDialogFlag(true);
			owner.pressFeedback = PetriGame.getWorld().showToast((CharSequence) TextKey.LOADING.getText());
		}
		owner.pressed = true;
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (button != 0 || owner.locked) return;
		// on desktop, cancel if pointer left the actor bounds
		if ((PetriGame.getSettings().isDesktopMode() && (x < 0 || y < 0 || x > owner.getWidth() || y > owner.getHeight()))
				|| event.isTouchFocusCancel()) {
			// A release outside the actor on desktop, or a cancelled touch focus, drops the press
			// and hides progress instead of firing the action.
			owner.pressed = false;
			PetriGame.getWorld().hideProgress();
		}
		if (owner.pressed) {
			owner.pendingAction = onRelease;
		} else if (owner.pressFeedback != null) {
			owner.pressFeedback.remove();
		}
	}

	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		super.enter(event, x, y, pointer, fromActor);
		owner.hovered = true;
	}

	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		super.exit(event, x, y, pointer, toActor);
		owner.hovered = false;
	}
}
