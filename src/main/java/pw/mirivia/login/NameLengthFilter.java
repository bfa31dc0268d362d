/*
 * Text filter for the skin-test name field that stops typing once the field holds 15 characters.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldFilter;

final class NameLengthFilter implements TextFieldFilter {

    private SkinTestDialog dialog;

    NameLengthFilter(SkinTestDialog dialog) {
        this.dialog = dialog;
    }

    public final boolean acceptChar(TextField field, char c) {
        // Only the current length is checked, never the character itself: at 14 characters one
        // more is accepted, reaching 15, and at 15 every further character is refused.
        if (field.getText().length() < 15) {
            return true;
        } else {
            return false;
        }
    }
}
