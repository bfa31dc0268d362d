/*
 * Runs when the panel's text field changes. It stores the normalized text in the screen's password
 * field, then shows the check mark when text was entered or an existing profile has access, and
 * hides it otherwise. It then refreshes the price label.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class InputChangeHandler implements Runnable {

    private TextField textField;
    private PanelCharFilter owner;

    InputChangeHandler(PanelCharFilter owner, TextField textField) {
        this.owner = owner;
        this.textField = textField;
    }

    @Override
    public final void run() {
        owner.screen.password = ProfileDialog.normalizeName(textField.getText());
        if (owner.screen.password != null && owner.screen.password.length() > 0) {
            owner.screen.passwordCheck.setVisible(true);
        } else {
            if (owner.screen.profile != null && owner.screen.profile.hasAccess()) {
                owner.screen.passwordCheck.setVisible(true);
            } else {
                owner.screen.passwordCheck.setVisible(false);
            }
        }
        owner.screen.updatePriceLabel();
    }
}
