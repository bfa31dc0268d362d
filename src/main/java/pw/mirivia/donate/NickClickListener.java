/*
 * Clicking the nick row gives keyboard focus to the dialog's nick text field, so typing reaches it
 * without clicking the small field itself.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NickClickListener extends ClickListener
{
    private SkinDialog dialog;

    NickClickListener(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        dialog.stage.setKeyboardFocus(dialog.nickField);
    }
}
