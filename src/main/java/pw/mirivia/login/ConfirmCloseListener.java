/*
 * Confirms a skin test dialog: it saves the dialog's skin id with the trimmed name as the local
 * skin, opens the profile screen, then removes the dialog.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

final class ConfirmCloseListener extends ClickListener {
    private SkinTestDialog window;

    ConfirmCloseListener(SkinTestDialog skinTestDialog) {
        this.window = skinTestDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().saveLocalSkin(this.window.skinId, this.window.nameField.getText().trim());
        PetriGame.getHud().showProfileScreen();
        // The dialog is removed last, after its skin id and name field have been read.
        this.window.remove();
    }
}
