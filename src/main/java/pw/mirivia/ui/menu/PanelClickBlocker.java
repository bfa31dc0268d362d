/*
 * Click listener with an empty handler, put on the conversion dialog's panel so that pressing its
 * background has no effect.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelClickBlocker extends ClickListener {
	private PvpConvertDialog dialog;
	
	PanelClickBlocker(PvpConvertDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// do nothing
	}
}
