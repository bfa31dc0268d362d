/*
 * Text filter for a profile dialog field. It refuses newlines, and refuses any character once the
 * text is longer than 10. With 10 characters one more is still accepted, so typing stops at 11.
 * Each accepted character posts an InputChangeHandler through Tasks.postToRender.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

import pw.mirivia.core.Tasks;

final class PanelCharFilter implements TextFieldFilter
{
	PanelCharFilter(ProfileDialog screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final boolean acceptChar(TextField textField, char c) 
	{
		if (textField.getText().length() > 10)
		{
			return false;
		}
		
		if (c == '\n')
		{
			return false;
		}
		
		Tasks.postToRender(new InputChangeHandler(this, textField));
		return true;
	}
	
	final ProfileDialog screen;
}
