/*
 * On each key typed into the name field, decides again whether the password row is shown, then
 * stores the field's text as the nickname.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import pw.mirivia.core.PetriGame;

final class NameFieldListener implements TextField.TextFieldListener {
    private RoomScreen screen;

    NameFieldListener(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void keyTyped(TextField textField, char key) {
        screen.updateFormVisibility();
        PetriGame.getSettings().setNick(textField.getText());
    }
}
