/*
 * Copies the field's current text, passed through DonateSkinScreen.sanitizeNick, into the nick of
 * the screen reached through its NickCharFilter.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickFieldSync implements Runnable 
{
	NickFieldSync(NickCharFilter parent, TextField field)
	{
		this.outer = parent;
		this.field = field;
	}
	
	@Override
	public final void run() 
	{
		outer.screen.nick = DonateSkinScreen.sanitizeNick(this.field.getText());
	}
	
	private NickCharFilter outer;
	
	private TextField field;
}
