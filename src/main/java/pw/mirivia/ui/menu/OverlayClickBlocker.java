/*
 * Click listener with an empty handler, put on the conversion dialog's backdrop so that pressing
 * outside the panel has no effect.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OverlayClickBlocker extends ClickListener {
	private PvpConvertDialog dialog;
	
	OverlayClickBlocker(PvpConvertDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// do nothing
	}
}
