/*
 * Input filter for the upgrade screen's nick field: it rejects newlines, and on each accepted char
 * it posts NickUpdateTask and refreshes the price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;
import pw.mirivia.core.Tasks;

final class NickFieldFilter implements TextFieldFilter {


	final SkinUpgradeScreen screen;

	NickFieldFilter(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean acceptChar(TextField field, char c) {
		// Length is read before the new char is added: at 14 chars one more is accepted, and at 15
		// it is refused.
		if (field.getText().length() >= 15) {
			return false;
		}
		if (c == '\n') {
			return false;
		}

		Tasks.postToRender(new NickUpdateTask(this, field));
        screen.refreshPrice();

		return true;
	}

}
