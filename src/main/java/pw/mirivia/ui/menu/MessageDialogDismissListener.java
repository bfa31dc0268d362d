/*
 * Closes a MessageDialog when its full-screen background is clicked by removing the dialog group
 * from its parent; MessageDialog.toFront attaches it.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Removes the dialog when the background is clicked.
 */
final class MessageDialogDismissListener extends ClickListener {
	
	private MessageDialog dialog;
	
	MessageDialogDismissListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.remove();
	}
}
