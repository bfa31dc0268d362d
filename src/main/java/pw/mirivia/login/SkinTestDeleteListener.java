/*
 * Hover and click handling for the skin-test dialog's delete button. A click opens a confirmation
 * dialog whose confirm task deletes the skin and removes the skin-test dialog, and whose cancel
 * task only closes the prompt; hovering tints the button.
 */
package pw.mirivia.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.Palette;
import pw.mirivia.core.PetriGame;

final class SkinTestDeleteListener extends ClickListener {

    /**
     * Package-visible so DeleteConfirmTask can read the skin id from it and remove the dialog.
     */
    final SkinTestDialog dialog;

    SkinTestDeleteListener(SkinTestDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y)
    {
        // The arguments are the title, message, confirm label and cancel label, followed by the
        // confirm, cancel and DataRefreshRunnable tasks, each built with this listener.
        PetriGame.getWorld().showDialog(TextKey.SKIN_TEST_DELETE_WINDOW_TITLE.get(),
                TextKey.SKIN_TEST_DELETE_CONF.get(), TextKey.SKIN_TEST_DELETE.get(), TextKey.CANCEL.get(),
                new DeleteConfirmTask(this), new DeleteCancelTask(this),
                new DataRefreshRunnable(this));
    }

    @Override
    public void enter(final InputEvent event, final float x, final float y,
                         final int pointer, final Actor fromActor)
    {
        super.enter(event, x, y, pointer, fromActor);
        // Same hover tint as the buy button: the dialog color times the pale shade, with the
        // dialog's alpha kept.
        dialog.deleteButton.setColor(
                dialog.getColor().r * Palette.SHADE_PALE.r,
                dialog.getColor().g * Palette.SHADE_PALE.g,
                dialog.getColor().b * Palette.SHADE_PALE.b,
                dialog.getColor().a);
    }

    @Override
    public void exit(final InputEvent event, final float x, final float y,
                        final int pointer, final Actor fromActor)
    {
        super.enter(event, x, y, pointer, fromActor);
        // Restores white when the pointer leaves.
        dialog.deleteButton.setColor(Color.WHITE);
    }
}
