/*
 * Click listener that puts the stage's keyboard focus on the profile dialog's password field.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelClickListener extends ClickListener 
{
	PanelClickListener(ProfileDialog parent)
	{
		this.screen = parent;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) 
	{
		this.screen.stage.setKeyboardFocus(this.screen.passwordField);
	}
	
	private ProfileDialog screen;
}
