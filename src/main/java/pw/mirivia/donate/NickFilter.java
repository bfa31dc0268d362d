/*
 * Filters each typed character of the nick field, allowing at most 15 characters and no newline;
 * each accepted key schedules a copy of the nick and recomputes the dialog's price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import pw.mirivia.core.Tasks;

final class NickFilter implements TextField.TextFieldFilter
{
    final SkinDialog dialog;

    NickFilter(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean acceptChar(TextField textField, char c)
    {
        // Length is checked before the character is inserted, so a field already holding 15
        // characters rejects every further key.
        if(textField.getText().length() >= 15)
        {
            return false;
        }

        if (c == '\n')
        {
            return false;
        }

        //read the nick later, once the field contains the new character
        Tasks.postToRender(new NickUpdater(this, textField));

        dialog.updatePrice();

        return true;
    }
}
