/*
 * Filters nick input. It accepts any character except newline, but only while the field holds
 * fewer than 15 characters.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

import pw.mirivia.core.Tasks;

final class NickCharFilter implements TextFieldFilter {
    final DonateSkinScreen screen;

    NickCharFilter(DonateSkinScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean acceptChar(TextField textField, char c) {
        if (textField.getText().length() >= 15) {
            return false;
        }

        if (c != '\n') {
            // The sync is posted to run on a later frame, since acceptChar runs before the
            // character enters the field's text. The price is recomputed right away.
            Tasks.postToRender(new NickFieldSync(this, textField));
            this.screen.updatePrice();

            return true;
        }

        return false;
    }
}
