/*
 * Click listener with an empty handler, attached to the status dialog's window body so that
 * pressing it has no effect.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DqContentClickBlocker extends ClickListener {
	private DqStatusDialog dialog;
	
	DqContentClickBlocker(DqStatusDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// do nothing
	}
}
