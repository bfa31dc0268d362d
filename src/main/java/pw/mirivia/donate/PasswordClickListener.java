package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking anywhere on the password row hands input to the password field.
 */
final class PasswordClickListener extends ClickListener
{
    private SkinDialog dialog;

    PasswordClickListener(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        // Only keyboard focus moves; the field's text and the stored password are left unchanged.
        dialog.stage.setKeyboardFocus(dialog.passwordField);
    }
}
