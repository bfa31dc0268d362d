/*
 * Click listener that LoginDialog attaches to the form panel; its clicked body is empty and runs
 * no code.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginPanelListener extends ClickListener {
    private LoginDialog dialog;

    LoginPanelListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
