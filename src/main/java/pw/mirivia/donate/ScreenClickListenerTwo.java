/*
 * Click listener that moves the stage's keyboard focus to the purchase screen's password field.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScreenClickListenerTwo extends ClickListener
{
	ScreenClickListenerTwo(DonateSkinScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) 
	{
		this.screen.stage.setKeyboardFocus(this.screen.passwordField);
	}
	
	private DonateSkinScreen screen;
}
