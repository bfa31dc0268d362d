/*
 * Brings the purchase screen in line with the password field. The sanitized text is stored as the
 * password. The password check mark is shown when that text is non-empty and hidden when it is
 * null or empty. The price is recomputed at the end in every case.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class PasswordFieldSync implements Runnable 
{

	PasswordFieldSync(PasswordCharFilter parent, TextField field)
	{
		this.filter = parent;
		this.field = field;
	}
	
	@Override
	public final void run() 
	{
		this.filter.screen.password = DonateSkinScreen.sanitizePassword(this.field.getText());
		if (this.filter.screen.password != null && this.filter.screen.password.length() > 0)
		{
			this.filter.screen.passwordCheck.setVisible(true);
		}
		else
		{
			DonateSkinScreen.updateNickState();
			this.filter.screen.passwordCheck.setVisible(false);
		}
		
		this.filter.screen.updatePrice();
	}
	
	private TextField field;
	
	private PasswordCharFilter filter;
}
