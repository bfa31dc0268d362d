/*
 * Click listener on the status dialog's backdrop, so a click anywhere outside the window hides the
 * scoreboard through the world.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

final class DqCloseListener extends ClickListener {
	private DqStatusDialog dialog;
	
	DqCloseListener(DqStatusDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		PetriGame.getWorld().hideScoreBoard();
	}
}
