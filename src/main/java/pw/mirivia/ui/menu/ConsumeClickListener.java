/*
 * Gives a MessageDialog panel a click listener whose clicked body is empty, so panel clicks run
 * nothing, while background clicks remove the dialog.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Does nothing; attached to the dialog panel.
 */
final class ConsumeClickListener extends ClickListener {
	
	private MessageDialog dialog;
	
	ConsumeClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
