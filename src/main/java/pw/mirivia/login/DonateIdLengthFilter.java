/*
 * Text field filter that caps typed input at 10 characters: a character is accepted only while the
 * current text is shorter than 10, so at 9 one more is allowed.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class DonateIdLengthFilter implements TextField.TextFieldFilter {
    private LoginDialog dialog;

    DonateIdLengthFilter(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public boolean acceptChar(TextField textField, char c) {
        if (textField.getText().length() < 10) {
            return true;
        }
        return false;
    }
}
