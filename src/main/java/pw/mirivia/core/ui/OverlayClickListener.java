package pw.mirivia.core.ui;

import com.badlogic.gdx.scenes.scene2d.b.h;
import com.badlogic.gdx.scenes.scene2d.f;

/**
 * Any click on the overlay's glow hides the overlay.
 */
final class OverlayClickListener extends h {
	private PauseOverlay overlay;

	OverlayClickListener(PauseOverlay overlay) {
		this.overlay = overlay;
	}

	@Override public final void clicked(f event, float x, float y) {
		this.overlay.hide();
	}

}
