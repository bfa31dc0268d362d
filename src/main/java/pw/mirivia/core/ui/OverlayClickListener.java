/*
 * Click listener that hides its PauseOverlay on any click, which also takes the overlay out of the
 * input chain.
 */
package pw.mirivia.core.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class OverlayClickListener extends ClickListener {
	private PauseOverlay overlay;

	OverlayClickListener(PauseOverlay overlay) {
		this.overlay = overlay;
	}

	@Override public final void clicked(InputEvent event, float x, float y) {
		this.overlay.hideOverlay();
	}

}
