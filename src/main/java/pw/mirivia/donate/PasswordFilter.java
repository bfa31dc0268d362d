package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.core.Tasks;

/**
 * Refuses a character once the password is over 10 characters, and refuses newlines.
 */
final class PasswordFilter implements TextField.TextFieldFilter
{
    /**
     * Package-visible so that PasswordUpdater can reach the dialog.
     */
    final SkinDialog dialog;

    PasswordFilter(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean acceptChar(TextField textField, char c)
    {
        // Length 10 still accepts one more character, so at most 11 characters can be typed.
        if (textField.getText().length() > 10)
        {
            return false;
        }

        if (c == '\n')
        {
            return false;
        }

        // The field does not hold c yet, so the password is read later on the render thread.
        Tasks.postToRender(new PasswordUpdater(this, textField));
        return true;
    }
}
