/*
 * Click listener that moves the stage's keyboard focus to the profile dialog's nick field, so
 * typing after a click on the listener's actor goes into that field.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClanPanelClickListener extends ClickListener 
{
	ClanPanelClickListener(ProfileDialog parent)
	{
		this.screen = parent;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) 
	{
		this.screen.stage.setKeyboardFocus(this.screen.nickField);
	}
	
	private ProfileDialog screen;
}
