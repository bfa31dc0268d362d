/*
 * Text filter for the purchase screen's password field. It refuses newlines, and refuses any
 * character once the text is longer than 10, so typing stops at 11. Each accepted character posts
 * a PasswordFieldSync through Tasks.postToRender.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

import pw.mirivia.core.Tasks;

final class PasswordCharFilter implements TextFieldFilter
{
	PasswordCharFilter(DonateSkinScreen screen)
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
		
		Tasks.postToRender(new PasswordFieldSync(this, textField));
		return true;
	}
	
	final DonateSkinScreen screen;
}
