/*
 * Hover and click handling for the skin-test dialog's buy button. A click opens the skin editor
 * when the profile is logged in, and otherwise switches the world back to its text panel; hovering
 * tints the button and leaving it restores white.
 */
package pw.mirivia.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.Palette;
import pw.mirivia.core.PetriGame;

final class SkinTestBuyListener extends ClickListener {

    private SkinTestDialog dialog;

    SkinTestBuyListener(SkinTestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y)
    {
        // skinId must parse as an int, or the click throws NumberFormatException. The test skin is
        // loaded twice, once for its texture and once as the value passed after it, and the name
        // field's text is trimmed before being passed first.
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getHud().showSkinEditor(dialog.nameField.getText().trim(),
                    PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(dialog.skinId)).getTexture(),
                    PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(dialog.skinId)), dialog.skinId);
            return;
        }
        // Logged-out path: shows the text panel and hides both the text input and the progress
        // indicator.
        PetriGame.getWorld().showTextPanel();
        PetriGame.getWorld().hideTextInput();
        PetriGame.getWorld().hideProgress();
    }

    @Override
    public void enter(final InputEvent event, final float x, final float y,
                         final int pointer, final Actor fromActor)
    {
        super.enter(event, x, y, pointer, fromActor);
        // Tints the button with the dialog's own color multiplied channel by channel by the pale
        // shade, keeping the dialog's alpha.
        dialog.buyButton.setColor(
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
        // Leaving sets the button back to plain white, dropping the hover tint.
        dialog.buyButton.setColor(Color.WHITE);
    }
}
