/*
 * Input filter for a ProfileDialog title field: it refuses input once the text has 15 or more
 * chars and refuses newlines; each accepted char posts NickUpdateAction and calls the dialog's
 * updatePriceLabel.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;
import pw.mirivia.core.Tasks;

final class TitleFieldFilter implements TextFieldFilter {

	final ProfileDialog screen;

	TitleFieldFilter(ProfileDialog screen) {
		this.screen = screen;
	}

	@Override
	public boolean acceptChar(TextField field, char c) {
		if (field.getText().length() >= 15) {
			return false;
		}
		if (c == '\n') {
			return false;
		}

		Tasks.postToRender(new NickUpdateAction(this, field));
		screen.updatePriceLabel();

		return true;
	}
}
