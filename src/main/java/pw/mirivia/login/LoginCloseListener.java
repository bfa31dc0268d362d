/*
 * Closes the login dialog: LoginDialog attaches it to the full-screen glow backdrop, and a click
 * there calls remove() on the dialog.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginCloseListener extends ClickListener {
    private LoginDialog dialog;

    LoginCloseListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.remove();
    }
}
